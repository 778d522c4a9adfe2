package uni.UNIAF9CAB0.model

/**
 * 积分记录
 */
data class RecordModel(
    var recordPageInfo: RecordPageInfo? = null
) {
    data class RecordPageInfo(
        var total: Int = 0,
        var list: List<RecordPageInfoModel> = listOf()
    )
}
