/*
 * Holds a response: a Data payload paired with an integer err value.
 */
package uni.UNIAF9CAB0.model

data class senMessageModel(
    var data: Data,
    var err: Int
)
