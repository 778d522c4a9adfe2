/*
 * Holds one resume record as a Kotlin data class, so equality, hashing, copy and toString all come
 * from its constructor properties. Every property is a var, so any holder of an instance can
 * change it.
 */
package uni.UNIAF9CAB0.model

/**
 * Non-null properties such as city and resumeId must be supplied on construction, while nullable
 * ones may be null. isOpen is typed Any, so readers must check its runtime type. Nothing here
 * checks that minSalary stays at or below maxSalary.
 */
data class HomeResumeModel(
    var area: String?,
    var certificatePicOne: String?,
    var certificatePicTwo: String?,
    var city: String,
    var age: String?,
    var contactNumber: String,
    var portrait: String,
    var degree: String?,
    var educationals: List<Educational>,
    var email: String?,
    var expectPay: Int,
    var expectPost: String,
    var sex: Int?,
    var tcollection: String,
    var expectSpecialty: String, // 专业
    var isOpen: Any,
    var maxSalary: Int,
    var minSalary: Int,
    var myAdvantage: String?,
    var recruitContact: String?,
    var isCompanyMember: String?, //电话是否对应入驻会员
    var userPhone: String?,
    var nickName: String,
    var province: String,
    var userName: String?,
    var resumeId: Int,   //简历id
    var resumeType: Int,
    var salaryCompany: String,
    var splitPriceShow: String,
    var tresumeInformationInfoList: List<TresumeInformationInfo>,
    var tworkExperiences: List<TworkExperience>,
    var userId: String, //用户id
    var workYears: String?,
    var resumeName: String, //简历名字
) {}
