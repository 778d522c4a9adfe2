package uni.UNIAF9CAB0.model

/**
 * 兼职招聘下的接单记录
 */
data class RecruitPartTimeOrder(
    var orderId: String? = null,
    var username: String? = null,
    var sex: String? = null,
    var age: String? = null,
    var score: String? = null,
    var userHeadPortrait: String? = null,
    var distance: String? = null,
    var updateTime: String? = null,
    var advanceSalary: String? = null,
    var tradeStatus: String? = null,
    var tradeStatusInt: String? = null,
    var commentTime: String? = null,
    var commentContent: String? = null,
    var employeeScore: String? = null
)
