package uni.UNIAF9CAB0.model

/**
 * 公司信息 / 公司介绍
 */
data class companyModel(
    var enterpriseName: String? = null,
    var introduce: String? = null
)
