/*
 * Holds a user name and phone; not a data class, so equality is by reference.
 */
package uni.UNIAF9CAB0.model

class pullUserModel(
       var userName: String,
       var userPhone:String
    )
