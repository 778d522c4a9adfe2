/*
 * Carries two read-only strings: a rotation value and a video value.
 */
package uni.UNIAF9CAB0.model

data class AdvStatusModel(
    val rotation: String,
    val video: String
)
