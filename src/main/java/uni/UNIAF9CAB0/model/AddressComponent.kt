/*
 * Holds an address split into parts, from nation down to street number.
 */
package uni.UNIAF9CAB0.model

data class AddressComponent(
    var city: String,
    var district: String,
    var nation: String,
    var province: String,
    var street: String,
    var street_number: String
)
