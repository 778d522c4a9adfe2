/*
 * Groups the two reviews of one recruitment order with its title; either review may be null.
 */
package uni.UNIAF9CAB0.model

data class QzOrderEvaluateModel(
    val comments: Comments?,
    val recruitTitle: String,
    val trecruitmentComments: TrecruitmentComments?
) {
    /**
     * Four Float scores rate ability, attitude, efficiency and quality; text and image fields may
     * be null.
     */
    data class Comments(
        val abilityLearn: Float,
        val addTime: String,
        val content: String?,
        val headPortrait: String?,
        val image: String?,
        val userHeadPortrait: String?,
        val workAttitude: Float,
        val enterpriseName: String?,
        val workEfficiency: Float,
        val isComment: Int,
        val username: String?,
        val workQuality: Float,
    )

    /**
     * Three Float scores here, plus the same nullable text fields and isComment flag.
     */
    data class TrecruitmentComments(
        val accurateInformation: Float,
        val addTime: String,
        val content: String?,
        val headPortrait: String?,
        val hospitality: Float,
        val username: String?,
        val image: String?,
        val settlementSpeed: Float,
        val isComment: Int
    )
}
