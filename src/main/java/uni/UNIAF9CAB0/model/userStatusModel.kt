/*
 * Holds identity details; area, town and both idCard side fields may be null, the others never.
 */
package uni.UNIAF9CAB0.model

data class userStatusModel(
    var area: String?,
    var detailSite: String,
    var idCardNum: String,
    var idCardBack: String?,
    var idCardFront: String?,
    var name: String,
    var town: String?,
    var userAutonym: String
)
