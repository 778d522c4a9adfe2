package uni.UNIAF9CAB0.model

/**
 * 系统消息列表
 */
data class TmessageVos(
    var total: Int = 0,
    var list: List<TmessageVosModel>? = null
)
