/*
 * Mutable lat/lng Double pair; it is a separate type, so not interchangeable with Location.
 */
package uni.UNIAF9CAB0.model

data class LocationXXXX(
    var lat: Double,
    var lng: Double
)
