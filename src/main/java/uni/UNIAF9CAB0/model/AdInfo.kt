/*
 * Mutable holder of eight string fields and one Location; data-class equals and copy cover all
 * nine.
 */
package uni.UNIAF9CAB0.model

data class AdInfo(
    var adcode: String,
    var city: String,
    var city_code: String,
    var district: String,
    var location: Location,
    var name: String,
    var nation: String,
    var nation_code: String,
    var province: String
)
