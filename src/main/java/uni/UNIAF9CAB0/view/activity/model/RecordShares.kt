package uni.UNIAF9CAB0.view.activity.model

/**
 * 分享记录列表
 */
data class RecordShares(
    var total: Int = 0,
    var list: MutableList<noviceExchangeRecordList> = mutableListOf()
)
