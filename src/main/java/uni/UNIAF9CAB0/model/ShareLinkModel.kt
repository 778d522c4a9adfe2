/*
 * Immutable holder for link, copy text, end time and apply id strings.
 */
package uni.UNIAF9CAB0.model

data class ShareLinkModel(
    val h5Link: String,
    val appletsLink: String,
    val shareCopy: String,
    val endTime: String,
    val applyId: String
)
