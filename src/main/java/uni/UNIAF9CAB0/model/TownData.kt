package uni.UNIAF9CAB0.model

/**
 * 乡镇街道（第四级）
 */
data class TownData(
    var code: String = "",
    var name: String = ""
)
