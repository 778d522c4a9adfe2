/*
 * Mutable lat/lng Double pair whose values can be changed after construction.
 */
package uni.UNIAF9CAB0.model

data class LocationXXXXX(
    var lat: Double,
    var lng: Double
)
