package uni.UNIAF9CAB0.model

/**
 * 收藏分页
 */
data class collectModel(
    var total: Int = 0,
    var list: List<collect> = listOf()
)
