package uni.UNIAF9CAB0.model

/**
 * 团员明细列表
 */
data class managementUserTeamDetailRsp(
    var total: Int = 0,
    var list: List<managementUserListModelX>? = null
)
