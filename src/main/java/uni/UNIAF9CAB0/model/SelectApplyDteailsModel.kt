/*
 * Holds the details of one job application as a Kotlin data class, covering the posting, the
 * applicant's profile and contact fields. Every property is a nullable, mutable String, including
 * numeric-looking ones such as age, distance, score and recruitNumber, so readers must parse them
 * and handle null. The generated equals, hashCode, copy and toString cover every constructor
 * property.
 */
package uni.UNIAF9CAB0.model

/**
 * No parameter has a default, so each one must be passed explicitly when constructing, though null
 * is accepted.
 */
data class SelectApplyDteailsModel(
    var age: String?,
    var auditStruts: String?,
    var distance: String?,
    var educationType: String?,
    var expectCity: String?,
    var expectPay: String?,
    var expectProvince: String?,
    var expectSpecialtyBizList: String?,
    var isAuthentication: String?,
    var isFill: String?,

    var jobRequirements: String?,
    var myAdvantage: String?,
    var orderId: String?,
    var positionInfoName: String?,
    var positionName: String?,

    var publishTime: String?,
    var recruitNumber: String?,
    var recruitStyle: String?,
    var recruitTimeUnit: String?,
    var recruitTitle: String?,

    var salaryCompany: String?,
    var salaryUnit: String?,
    var score: String?,
    var sex: String?,
    var userBoosPhone: String?,

    var userHeadPortrait: String?,
    var userPhone: String?,
    var username: String?,
    var workAddress: String?,
    var workingTime: String?,
    var wxBossName: String?,
    var wxName: String?,

    )
