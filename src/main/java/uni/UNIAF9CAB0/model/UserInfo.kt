/*
 * Holds a user's face, name and uid strings as one data value.
 */
package uni.UNIAF9CAB0.model

data class UserInfo(var face: String, var name: String, var uid: String)
