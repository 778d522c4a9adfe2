package uni.UNIAF9CAB0.view.activity.model

/**
 * 兑换记录列表
 */
data class Records(
    var total: Int = 0,
    var list: MutableList<exchangeRecordModelList> = mutableListOf()
)
