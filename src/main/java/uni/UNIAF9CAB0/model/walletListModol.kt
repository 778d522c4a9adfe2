package uni.UNIAF9CAB0.model

/**
 * 钱包流水
 */
data class walletListModol(
    var code: Int = 0,
    var msg: String = "",
    var data: walletListData = walletListData(null, null, 0, PagerBean(listOf()), 0)
)
