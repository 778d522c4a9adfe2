package uni.UNIAF9CAB0.view.activity.model

/**
 * 奖励记录列表
 */
data class RrewardRecords(
    var total: Int = 0,
    var list: MutableList<RrewardRecordsList> = mutableListOf()
)
