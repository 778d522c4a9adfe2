/*
 * Holds one record of twenty mutable properties; as a data class, its equals, hashCode, copy and
 * toString cover all twenty.
 */
package uni.UNIAF9CAB0.model

/**
 * Seven properties are non-null and must be given at construction; the other thirteen accept null.
 */
data class Page(
    var expectPay: Double,
    var expectPost: String,
    var maxSalary: String?,
    var minSalary: String?,
    var nickName: String,
    var resumeType: Int,
    var isCompanyMember: String?,
    var userPhone: String?,
    var resumeName: String?,
    var salaryCompany: String,
    var sex: String?,
    var myAdvantage: String?,
    var splitPriceShow: String?,
    var userHeadPortrait: String?,
    var userId: String,
    var workYears: String?,
    var resumeId: String?,
    var tcollection: String,
    var userName: String?,
    var city: String?
    ) {
  }
