/*
 * Holds a job seeker's details as read-only values; only priceUnit, work_type and work_year may be
 * null.
 */
package uni.UNIAF9CAB0.model

data class getEvaluateUserInfoModel(
    val addTime: String,
    val image: String,
    val jobSeekersName: String,
    val recruitWorkTime: String,
    val priceUnit:String?,
    val salary: String,
    val work_type:String?,
    val work_year:String?,
    val xueli: String
)
