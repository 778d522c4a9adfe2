/*
 * Read-only chat detail record; image is its only field that may be null.
 */
package uni.UNIAF9CAB0.model

data class LineCustomChatDetailModel(
    val addTime: String,
    val id: String,
    val image: String?,
    val sendContent: String,
    val type: Int,
    val userId: String
)
