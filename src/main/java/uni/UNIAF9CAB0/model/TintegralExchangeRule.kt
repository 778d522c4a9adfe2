package uni.UNIAF9CAB0.model

/**
 * 积分兑换卡币规则
 */
data class TintegralExchangeRule(
    var exchangeId: String = "",
    var exchangeNum: String = "",
    var integralNum: String = "",
    var isExchange: String = ""
)
