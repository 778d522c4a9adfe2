package uni.UNIAF9CAB0.activity.fx.model

/**
 * 分享记录分页
 */
data class RecordPageInfoModel(
    var total: Int = 0,
    var list: List<RecordPageInfoListModel> = listOf()
)
