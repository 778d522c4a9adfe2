/*
 * Holds one place search result: id, title, address, category, distance and location details.
 */
package uni.UNIAF9CAB0.model

data class Poi (
    var _dir_desc: String,
    var _distance: Double,
    var ad_info: AdInfoX,
    var address: String,
    var category: String,
    var id: String,
    var location: LocationXXXXXXXX,
    var title: String
)
