/*
 * Mutable lat/lng Double pair, used by LandmarkL2 for its location field.
 */
package uni.UNIAF9CAB0.model

data class LocationXXX(
    var lat: Double,
    var lng: Double
)
