package uni.UNIAF9CAB0.model

/**
 * Mutable lat/lng Double pair, generated data class with component1 and component2 destructuring.
 */
data class LocationXXXXXX(
    var lat: Double,
    var lng: Double
)
