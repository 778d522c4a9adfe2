/*
 * Immutable record of one comment, with the commenter, recruiter and job details shown alongside
 * it; the data class supplies equality and copy.
 */
package uni.UNIAF9CAB0.model

/**
 * Fields marked nullable may be missing. The four scores (workAttitude, workEfficiency,
 * workQuality, abilityLearn) are non-null Ints. images is a single nullable String, not a list.
 */
data class MyCommentDetailResponseModel (
    val age: String?,
    val commentContent: String,
    val commentId: String,
    val commentTime: String,
    val companyName: String,
    val education: String?,
    val headPortrait: String,
    val jobType: String?,
    val positionName: String?,
    val post: String,
    val recruitTime: String?,
    val recruiterHeadPortrait: String,
    val recruiterUserName: String,
    val salary: String?,
    val sex: String?,
    val userName: String?,
    val workCity: String?,
    val workType: String,
    val workAttitude: Int,
    val workEfficiency: Int,
    val images: String?,
    val workQuality: Int,
    val abilityLearn: Int
)
