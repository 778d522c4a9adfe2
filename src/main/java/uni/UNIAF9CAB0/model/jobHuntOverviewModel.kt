package uni.UNIAF9CAB0.model

/**
 * 企业求职概览
 */
data class jobHuntOverviewModel(
    var total: Int = 0,
    var list: List<Any>? = null
)
