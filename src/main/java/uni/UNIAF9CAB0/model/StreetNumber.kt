/*
 * Same shape as Street, but typed with LocationXXXXX for its location.
 */
package uni.UNIAF9CAB0.model

data class StreetNumber(
        var _dir_desc: String,
        var _distance: Double,
        var id: String,
        var location: LocationXXXXX,
        var title: String
)
