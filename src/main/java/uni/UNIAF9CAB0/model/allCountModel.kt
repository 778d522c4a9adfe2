/*
 * Pairs part-time and full-time totals, both held as strings.
 */
package uni.UNIAF9CAB0.model

data class allCountModel(
    var partTime: String,
    var fullTime: String
)
