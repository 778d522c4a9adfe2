package uni.UNIAF9CAB0.model

/**
 * 系统消息
 */
data class TmessageVosModel(
    var id: String = "",
    var title: String? = null,
    var textContent: String? = null,
    var operationTime: String? = null
)
