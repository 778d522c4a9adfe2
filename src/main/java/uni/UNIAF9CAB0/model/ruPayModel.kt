/*
 * Holds one payment request's fields as a mutable data class; callers may omit walletPassword.
 */
package uni.UNIAF9CAB0.model

data class ruPayModel(
    var channelType: String,
    var payAmount: String,
    var payType: Int,
    var teamWorkId: Int,
    var walletPassword: String = ""
)
