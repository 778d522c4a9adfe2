package uni.UNIAF9CAB0.model

/**
 * 举报详情
 */
data class ReportDetailModel(
    var recruitId: String = "",
    var type: String = "",
    var recruitTitle: String? = "",
    var payAmount: String? = "",
    var toUserName: String? = "",
    var addTime: String? = "",
    var detailed: String? = "",
    var complaintTitle: String? = "",
    var disposeStruts: String = "",
    var handleContent: String? = "",
    var pictures: List<String>? = null
)
