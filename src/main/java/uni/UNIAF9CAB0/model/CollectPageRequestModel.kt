package uni.UNIAF9CAB0.model

/**
 * 收藏简历分页请求
 */
data class CollectPageRequestModel(
    var page: Int = 1,
    var pageSize: Int = 10
)
