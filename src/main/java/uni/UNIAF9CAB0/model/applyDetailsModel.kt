/*
 * Holds one application record as a single Kotlin data class, so equals, hashCode, toString, copy
 * and componentN are generated from every constructor property; status codes such as
 * auditStrutsInt and isFill are Strings, so checks must compare text like "2" rather than numbers.
 */
package uni.UNIAF9CAB0.model

/**
 * No property has a default, so direct construction must pass every argument. The rating fields,
 * jobRequirements, userBossApplyPhone, wxBossName and scheduleList may be null, while score may
 * not. Because all properties are var, mutating one changes hashCode, which can strand an instance
 * already stored in a hash-based collection.
 */
data class applyDetailsModel(

        var accurateInformation: Float?,
        var advanceSalary: String,
        var age: String,
        var appointmentTime: String,
        var auditStruts: String,
        var isAgreeEnroll:Boolean,//否报名许可	true表示允许		否
        var isOnlineOrder: Boolean,//否是否线上下单	true允许下单		否
        var auditStrutsInt: String,//0=待审核，1=审核中，2=已完成，3未通过，4免审核
        var commentContent: String,
        var commentTime: String,
        var distance: String,
        var endTime: String,
        var hospitality: Float?,
        var isAuthentication: String,
        var isComment: Boolean,
        var isFill: String,//1满2待审核3待补充
        var isFull: String,
        var isUrgent: String,
        var jobRequirements: String?,//否职位要求，示例值(岗位要求)
        var lengthEmployment: String,
        var priceUnit: String,
        var orderId: String,
        var pictures: String,
        var recruitType: String,
        var positionName: String,
        var publishTime: String,
        var recruitId: String,
        var resumeId: String,
        var recruitNumber: String,
        var recruitOffline: String,
        var recruitStyle: String,
        var recruitTitle: String,
        var salaryUnit:String,
        var scheduleList: List<scheduleListdatachildModel>?,
        var score: Float,
        var settlementSpeed: Float?,
        var sex: String,
        var totalSalaryTime: String,
        var userApplyPhone: String,
        var userBossApplyPhone: String?,
        var userHeadPortrait: String,
        var userId: String,
        var userPhone: String,
        var username: String,
        var workAddress: String,
        var workingTime: String,
        var wxBossName: String?,
        var wxName: String,
        var oldSalary:String,
        var nowSalary:String
)
