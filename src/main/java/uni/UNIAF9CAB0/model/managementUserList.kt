package uni.UNIAF9CAB0.model

/**
 * 团队成员列表
 */
data class managementUserList(
    var total: Int = 0,
    var list: List<managementUserListModel>? = null
)
