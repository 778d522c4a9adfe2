/*
 * Mutable latitude/longitude pair of Doubles, compared by value as a data class.
 */
package uni.UNIAF9CAB0.model

data class Location(
    var lat: Double,
    var lng: Double
)
