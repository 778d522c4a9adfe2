package uni.UNIAF9CAB0.model

/**
 * 团队成员分页
 */
data class managementModel(
    var total: Int = 0,
    var list: List<managementChildModel> = listOf()
)
