/*
 * Mutable record pairing string fields and a distance with a LocationXXX position.
 */
package uni.UNIAF9CAB0.model

data class LandmarkL2(
    var _dir_desc: String,
    var _distance: Double,
    var id: String,
    var location: LocationXXX,
    var title: String
)
