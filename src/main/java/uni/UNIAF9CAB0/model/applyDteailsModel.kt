/*
 * Holds one application's details as mutable string fields and derives a display label from its
 * audit status code.
 */
package uni.UNIAF9CAB0.model

/**
 * Every field, flags and numbers included, is a non-null String; the generated equals, hashCode
 * and copy cover all 33 constructor fields but not statusName.
 */
data class applyDteailsModel(
    var age: String,
    var auditStruts: String,
    var distance: String,
    var educationType: String,
    var expectCity: String,
    var expectPay: String,
    var expectProvince: String,
    var expectSpecialtyBizList: String,
    var isAuthentication: String,
    var isFill: String,
    var jobRequirements: String,
    var myAdvantage: String,
    var orderId: String,
    var positionInfoName: String,
    var positionName: String,
    var publishTime: String,
    var recruitNumber: String,
    var recruitStyle: String,
    var recruitTimeUnit: String,
    var recruitTitle: String,
    var salaryCompany: String,
    var salaryUnit: String,
    var totalSalaryTime: String,
    var score: String,
    var sex: String,
    var userBoosPhone: String,
    var userHeadPortrait: String,
    var userPhone: String,
    var username: String,
    var workAddress: String,
    var workingTime: String,
    var wxBossName: String,
    var wxName: String
) {
    /**
     * Recomputed on each read, so it follows later changes to auditStruts; "4" yields 工作中, while
     * unlisted codes such as "13" or " 1" yield an empty string.
     */
    val statusName: String
        get() = when (auditStruts) {
            "0" -> "待审核"
            "1" -> "已通过"
            "2" -> "未通过"
            "3" -> "招募中"
            "4" -> "工作中"
            "5" -> "结算中"
            "6" -> "取消"
            "7" -> "下架"
            "8" -> "异常"
            "9" -> "已完成"
            "10" -> "已报名"
            "11" -> "报名失败"
            "12" -> "报名成功"
            "-1" -> "待支付"
            else -> ""
        }
}
