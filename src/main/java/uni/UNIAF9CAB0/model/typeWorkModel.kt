package uni.UNIAF9CAB0.model

/**
 * 工种
 */
data class typeWorkModel(
    var positionId: Int = 0,
    var name: String = ""
)
