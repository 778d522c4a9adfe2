package uni.UNIAF9CAB0.model

/**
 * 第三方登录结果
 */
data class ThirdLoginModel(
    var openId: String? = null,
    var token: String? = null
)
