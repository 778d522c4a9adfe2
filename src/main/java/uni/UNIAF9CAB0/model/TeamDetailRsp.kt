package uni.UNIAF9CAB0.model

/**
 * 团员明细列表
 */
data class TeamDetailRsp(
    var total: Int = 0,
    var list: List<TeamDetail>? = null
)
