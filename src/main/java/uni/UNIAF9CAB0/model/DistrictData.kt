package uni.UNIAF9CAB0.model

/**
 * 区县（第三级）
 */
data class DistrictData(
    var name: String = "",
    var children: List<TownData> = listOf()
)
