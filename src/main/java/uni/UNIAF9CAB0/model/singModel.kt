/*
 * Pairs an integer day with its isSing flag.
 */
package uni.UNIAF9CAB0.model

data class singModel(
    var day: Int,
    var isSing: Boolean
)
