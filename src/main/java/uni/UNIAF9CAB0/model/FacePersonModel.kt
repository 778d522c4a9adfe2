/*
 * Immutable single-field holder whose flag is a nullable String, not a Boolean.
 */
package uni.UNIAF9CAB0.model

data class FacePersonModel(
    //是否通过人脸认证
    val isPass: String?
)
