package uni.UNIAF9CAB0.model

data class LocationXXXXXXX(
    var lat: Double = 0.0,
    var lng: Double = 0.0
)
