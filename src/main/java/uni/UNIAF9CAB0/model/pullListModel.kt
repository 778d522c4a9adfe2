package uni.UNIAF9CAB0.model

/**
 * 我的发布列表条目
 */
data class pullListModel(
    var recruitTitle: String = "",
    var positionName: String = "",
    var recruitKnot: String = "",
    var recruitTime: String = "",
    var recruitCount: String = "",
    var price: String = "",
    var enterpriseName: String = "",
    var recruitContact: String = "",
    var collect: Int = 0,
    var view: Int = 0,
    var buttonHint: String = "",
    var auditStruts: String = "",
    var isUrgent: String = "",
    var recruitTop: String = ""
)
