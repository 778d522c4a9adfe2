/*
 * Mutable data class of membership and user fields, all Strings; only userId may be null.
 */
package uni.UNIAF9CAB0.model

data class tUserMember (
    var deadline: String,
    var id: String,
    var isAutoRenew: String,
    var isValid: String,
    var memberType: String,
    var openingTime: String,
    var memberNumber: String,
    var userHeadPortrait: String,
    var userId: String?,
    var userName: String,
    var userPhone: String
)
