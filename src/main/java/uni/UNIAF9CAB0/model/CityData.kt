package uni.UNIAF9CAB0.model

/**
 * 市（第二级）
 */
data class CityData(
    var name: String = "",
    var children: List<DistrictData> = listOf()
)
