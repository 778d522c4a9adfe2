package uni.UNIAF9CAB0.model

/**
 * 会员收益信息
 */
data class ProfitInfo(
    var total: Int = 0,
    var list: List<Any>? = null
)
