package uni.UNIAF9CAB0.activity.fx.model

/**
 * 兑换记录条目
 */
data class TEventExchange(
    var exchangeContent: String = "",
    var exchangeAmount: String = "",
    var addTime: String = ""
)
