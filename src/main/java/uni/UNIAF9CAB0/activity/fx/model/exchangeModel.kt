package uni.UNIAF9CAB0.activity.fx.model

/**
 * 兑换记录
 */
data class exchangeModel(
    var sumRewardAmount: String? = null,
    var exchangePageInfo: ExchangePageInfo? = null
) {
    data class ExchangePageInfo(
        var total: Int = 0,
        var list: List<TEventExchange> = listOf()
    )
}
