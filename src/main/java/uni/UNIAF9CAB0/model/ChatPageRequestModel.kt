package uni.UNIAF9CAB0.model

/**
 * 聊天 / 沟通列表分页请求
 */
data class ChatPageRequestModel(
    var page: Int = 1,
    var rows: Int = 10,
    var type: Int = 1,
    var isRecruit: String? = null
)
