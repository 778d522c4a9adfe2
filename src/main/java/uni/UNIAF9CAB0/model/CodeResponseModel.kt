/*
 * A response envelope holding an Int code, untyped data and a message string.
 */
package uni.UNIAF9CAB0.model

data class CodeResponseModel(
    val code: Int,
    val data: Any,
    val msg: String
)
