/*
 * Carries one recruitment's pay details: its times, salary and price units, the wallet balance, a
 * total amount that may be null, and its applicants.
 */
package uni.UNIAF9CAB0.model

data class PlatFormPayModel(
    val applyList: List<Apply>,
    val endTime: String,
    val priceUnit: String,
    val recruitId: String,
    val recruitTime: String,
    val recruitTitle: String,
    val salary: String,
    val salaryUnit: String,
    val startTime: String,
    val totalAmount: Double?,
    val walletBalance: Double,
    val workerNum: String,
    val auditStrutsInt:String,
    val workingTime : String, //挂单时长
) {
    /**
     * One applicant; manHour, sumTo and notSelect are var so they can change in place, and
     * notSelect starts as false.
     */
    data class Apply(
        val contactNumber: String,
        val contactNumberSensitive: String,
        val isClearing: String,
        var manHour: String,
        val orderId: String,
        val sex: String?,
        var sumTo: String,
        val userHeadPortrait: String,
        val userId: String,
        val username: String,
        var notSelect: Boolean = false
    )
}
