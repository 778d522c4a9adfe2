package uni.UNIAF9CAB0.activity.fx.model

/**
 * 奖励记录分页
 */
data class RecordPageInfo(
    var total: Int = 0,
    var list: List<RecordPageInfoList> = listOf()
)
