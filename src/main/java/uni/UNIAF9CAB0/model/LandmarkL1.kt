/*
 * Describes one landmark with direction text, a distance, an id, a title and a location.
 */
package uni.UNIAF9CAB0.model

data class LandmarkL1(
        var _dir_desc: String,
        var _distance: Double,
        var id: String,
        var location: LocationXX,
        var title: String
)
