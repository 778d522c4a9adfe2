/*
 * Pairs a Msg with an integer type in one mutable value.
 */
package uni.UNIAF9CAB0.model

data class Date(
    var msg: Msg,
    var type: Int
)
