package uni.UNIAF9CAB0.model

/**
 * 分页请求
 */
data class pageModel(
    var pageNum: Int = 1,
    var pageSize: Int = 20
)
