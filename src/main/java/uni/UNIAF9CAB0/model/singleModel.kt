/*
 * Groups one recruit's id, title, audit, salary and time values with its RecruitPartTimeOrder
 * list.
 */
package uni.UNIAF9CAB0.model

data class singleModel(
    var auditStruts: String,
    var orderList: List<RecruitPartTimeOrder>,
    var recruitId: String,
    var recruitNumberOfPerson: String,
    var recruitTitle: String,
    var salarySum: String,
    var salaryUnit: String,
    var timeSum: String,
    var workingTime: String
)
