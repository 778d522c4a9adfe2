/*
 * Holds one message record; no field has a default, so all six values must be given.
 */
package uni.UNIAF9CAB0.model

data class Msg(
    var content: Content,
    var id: String,
    var is_niming: Int,
    var time: Int,
    var type: Int,
    var user_info: UserInfo
)
