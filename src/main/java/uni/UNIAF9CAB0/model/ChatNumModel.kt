/*
 * Holds three nullable counts; the two parts are strings and the sum is an Int.
 */
package uni.UNIAF9CAB0.model

data class ChatNumModel (
    var jobSeekersCount:String?,
    var recruitersCount:String?,
    var sumCount:Int?
)
