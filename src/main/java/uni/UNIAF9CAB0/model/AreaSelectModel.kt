package uni.UNIAF9CAB0.model

/**
 * 承包区域（streetNumber 为街道编码）
 */
data class AreaSelectModel(
    var province: String? = "",
    var city: String? = "",
    var district: String? = "",
    var street: String? = "",
    var streetNumber: String = "",
    var allAddressInfo: String? = ""
)
