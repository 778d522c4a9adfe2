/*
 * Immutable data holder for one page of chat rows, with a count string and an endTime that may be
 * null.
 */
package uni.UNIAF9CAB0.model

data class ChatMessageListModel(
    val pageList: List<ChatMessageData>,
    val count: String,
    val endTime: String?
) {
    /**
     * One row of the page, in which sendContent, workType, workYear and chatNumber may be null.
     */
    data class ChatMessageData(
        val addTime: String,
        val image: String,
        val jobSeekers: String,
        val jobSeekersName: String,
        val pid: String,
        val gwid: String,
        val zpname: String,
        val sendContent: String?,
        val workType: String?,
        val workYear: String?,
        val chatNumber: String?,
        val count: String
    )
}
