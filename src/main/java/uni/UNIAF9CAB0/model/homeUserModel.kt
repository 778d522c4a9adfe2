package uni.UNIAF9CAB0.model

/**
 * 首页岗位列表分页
 */
data class homeUserModel(
    var total: Int = 0,
    var list: List<homeUserModelPage> = listOf()
)
