package uni.UNIAF9CAB0.model

/**
 * 简历所在地区
 */
data class jlRegionModel(
    var uprovince: String? = null,
    var ucity: String? = null,
    var udistrict: String? = null,
    var town: String? = null,
    var utown: String? = null
)
