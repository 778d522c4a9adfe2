/*
 * Mutable record of one place with its id, title, location, distance and direction text.
 */
package uni.UNIAF9CAB0.model

data class Crossroad(
    var _dir_desc: String,
    var _distance: Double,
    var id: String,
    var location: LocationX,
    var title: String
)
