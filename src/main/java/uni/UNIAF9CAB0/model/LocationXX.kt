/*
 * Mutable lat/lng Double pair; equals, hashCode and copy are generated.
 */
package uni.UNIAF9CAB0.model

data class LocationXX(
    var lat: Double,
    var lng: Double
)
