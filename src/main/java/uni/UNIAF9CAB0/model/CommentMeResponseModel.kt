/*
 * Holds a list of comment entries as a data class, each entry pairing comment fields with recruit
 * fields.
 */
package uni.UNIAF9CAB0.model

data class CommentMeResponseModel(
    val list: List<CommentData>
) {
    /**
     * Every field, counts and IDs included, is a non-null String, so any numeric use requires
     * parsing.
     */
    data class CommentData(
        val commentContent: String,
        val comment_id: String,
        val headPortrait: String,
        val recruitCount: String,
        val recruitID: String,
        val recruitStatus: String,
        val recruitTitle: String,
        val recruitType: String,
        val releaseTime: String,
        val salary: String,
        val userName: String
    )
}
