package uni.UNIAF9CAB0.model

/**
 * 预约（求职者）分页
 */
data class transactionNeedModel(
    var total: Int = 0,
    var list: List<transactionNeed> = listOf()
)
