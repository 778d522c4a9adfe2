package uni.UNIAF9CAB0.model

/**
 * 投递的简历条目
 */
data class deliverList(
    var enterpriseName: String = "",
    var tradeStatus: String = "",
    var positionName: String = "",
    var recruitKnot: String = "",
    var numberDescribe: String = "",
    var mPrice: String = "",
    var headPortrait: String? = null
)
