/*
 * Holds two remark strings and two name fields, both names nullable.
 */
package uni.UNIAF9CAB0.model

data class xzUserModel(
    var wxRemake: String,
    var zfbRemake: String,
    var wxName: Any?,
    var aliName: String?
)
