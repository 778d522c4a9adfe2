/*
 * Nearby street record with a distance, an id, a location and a title.
 */
package uni.UNIAF9CAB0.model

data class Street(
        var _dir_desc: String,
        var _distance: Double,
        var id: String,
        var location: LocationXXXX,
        var title: String
)
