/*
 * Mutable lat/lng Double pair, field-for-field the same shape as Location.
 */
package uni.UNIAF9CAB0.model

data class LocationX(
    var lat: Double,
    var lng: Double
)
