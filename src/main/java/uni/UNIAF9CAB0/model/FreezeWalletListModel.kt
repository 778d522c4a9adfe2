package uni.UNIAF9CAB0.model

/**
 * 冻结记录列表
 */
data class FreezeWalletListModel(
    var data: freezeListData = freezeListData(0, listOf(), 0)
)
