/*
 * Immutable data holder pairing chat header fields, four of them nullable, with a list of nested
 * Chat records; equality and copy cover every constructor property.
 */
package uni.UNIAF9CAB0.model

data class ChatCustomDetailModel(
    val chatList: List<Chat>,
    val jobSeekersName: String,
    val userId: String,
    val user_sex: String?,
    val workClass: String,
    val work_type: String?,
    val work_year: String?,
    val qyname: String,
    val zptitle: String,
    val pay: String,
    val work: String,
    val resumeId: String?,
    val isnull: String
) {
    /**
     * One message entry, in which only sendContent may be null.
     */
    data class Chat(
        val addTime: String,
        val id: String,
        val image: String,
        val pid: String,
        val sendContent: String?,
        val sendType: String,
        val sender: String
    )
}
