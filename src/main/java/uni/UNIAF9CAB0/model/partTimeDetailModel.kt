/*
 * Holds one record of text, number and flag values plus a nullable list of nullable
 * scheduleListdatachildModel entries; every property is nullable and mutable, so callers can fill
 * or change fields after construction.
 */
package uni.UNIAF9CAB0.model

/**
 * No property has a default, so each constructor call must pass every one, even as null; the
 * generated equals, hashCode and copy use all of them.
 */
data class partTimeDetailModel(
        var accurateInformation: Float?,
        var advanceSalary: String?,
        var age: Int?,
        var auditStruts: String?,
        var commentContent: String?,
        var hospitality: Float?,
        var isComment: Boolean?,
        var isAuthentication: String?,
        var jobRequirements: String?,
        var orderId: String?,
        var positionName: String?,
        var publishTime: String?,
        var recruitId: String?,
        var recruitNumber: String?,
        var recruitStyle: String?,
        var recruitTitle: String?,
        var salaryUnit: String?,
        var scheduleList: List<scheduleListdatachildModel?>?,
        var score: Float?,

        var distance: String?,
        var settlementSpeed: Float?,
        var sex: String?,
        var userHeadPortrait: String?,
        var userId: String?,
        var username: String?,
        var workAddress: String?,
        var workingTime: String?,

    var auditStrutsInt: String?,
)
