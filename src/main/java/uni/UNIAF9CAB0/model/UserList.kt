package uni.UNIAF9CAB0.model

/**
 * 团队成员列表
 */
data class UserList(
    var total: Int = 0,
    var list: List<managementChildModel>? = null
)
