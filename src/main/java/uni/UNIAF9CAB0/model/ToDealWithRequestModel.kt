package uni.UNIAF9CAB0.model

/**
 * 待处理列表分页请求
 */
data class ToDealWithRequestModel(
    var page: Int = 1,
    var pageSize: Int = 10
)
