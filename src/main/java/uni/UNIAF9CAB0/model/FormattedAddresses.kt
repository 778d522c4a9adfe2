package uni.UNIAF9CAB0.model

/**
 * 逆地址解析的推荐地址描述
 */
data class FormattedAddresses(
    var recommend: String = "",
    var rough: String = ""
)
