package uni.UNIAF9CAB0.model

/**
 * 省（myprovince2.json 第一级）
 */
data class ProvincesData(
    var name: String = "",
    var children: List<CityData> = listOf()
)
