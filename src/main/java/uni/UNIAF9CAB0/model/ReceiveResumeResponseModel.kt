/*
 * Models a response that pairs a list of ResumeData entries with an integer total.
 */
package uni.UNIAF9CAB0.model

data class ReceiveResumeResponseModel(
    val list: List<ResumeData>,
    val total: Int
) {

    /**
     * Immutable entry where recruitTime, recruitType, sex and resumeId are the only nullable
     * fields, so only these need null checks; salary figures are strings, while deliveryTime is a
     * Long.
     */
    data class ResumeData (
        val age: String,
        val deliveryTime: Long,
        val enterpriseName: String,
        val headPortrait: String,
        val maxSalary: String,
        val minSalary: String,
        val positionName: String,
        val recruitCount: String,
        val recruitId: String,
        val recruitKnot: String,
        val recruitTime: String?,
        val recruitTitle: String,
        val recruitType: String?,
        val salary: String,
        val sex: String?,
        val skill: String,
        val userId: String,
        val resumeId: String?,
        val userName: String,
        val workType: String,
    )
}
