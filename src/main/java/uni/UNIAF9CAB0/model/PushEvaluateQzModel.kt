package uni.UNIAF9CAB0.model

/**
 * 求职者评价招聘方请求
 */
data class PushEvaluateQzModel(
    var accurate_information: Int = 0,
    var hospitality: Int = 0,
    var settlement_speed: Int = 0,
    var content: String = "",
    var image: String = "",
    var recruit_id: String = "",
    var order_id: String = ""
)
