/*
 * Holds one town record as a mutable data class with value-based equality.
 */
package uni.UNIAF9CAB0.model

data class Town(
    var _dir_desc: String,
    var _distance: Int,
    var id: String,
    var location: LocationXXXXXX,
    var title: String
)
