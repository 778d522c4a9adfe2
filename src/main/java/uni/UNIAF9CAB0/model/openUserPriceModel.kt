package uni.UNIAF9CAB0.model

/**
 * 开通会员价格信息
 */
data class openUserPriceModel(
    var userName: String? = null,
    var userPhone: String? = null,
    var ruleList: List<Rule>? = null
)
