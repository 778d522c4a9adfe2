/*
 * Carries a mutable page of chat entries, along with a count string and a nullable endTime.
 */
package uni.UNIAF9CAB0.model

data class ChatMessageQzListModel (
    val pageList:MutableList<ChatMessageQzData>,
    val count:String,
    val endTime:String?
){
    /**
     * Only sendContent and chatNumber may be null; every other field is a non-null string.
     */
    data class ChatMessageQzData(
        val addTime:String,
        val gwid:String,
        val image:String,
        val recruitType:String,
        val recruiters:String,
        val recruitersName:String,
        val sendContent:String?,
        val work:String,
        val workType:String,
        val qyname:String,
        val chatNumber:String?,
        val count:String
    )
}
