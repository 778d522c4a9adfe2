package uni.UNIAF9CAB0.model

/**
 * 收到的简历条目
 */
data class receiveResume(
    var enterpriseName: String = "",
    var positionName: String = "",
    var recruitKnot: String = "",
    var recruitTime: String = "",
    var recruitCount: String = "",
    var mPrice: String = "",
    var userName: String = "",
    var age: String = ""
)
