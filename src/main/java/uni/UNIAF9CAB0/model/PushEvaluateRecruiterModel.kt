package uni.UNIAF9CAB0.model

/**
 * 招聘方评价求职者请求
 */
data class PushEvaluateRecruiterModel(
    var orderId: String = "",
    var content: String = "",
    var image: String = "",
    var ability_learn: Int = 0,
    var work_attitude: Int = 0,
    var work_efficiency: Int = 0,
    var work_quality: Int = 0
)
