/*
 * Mutable holder of four strings; having no defaults, each must be supplied on construction.
 */
package uni.UNIAF9CAB0.model

data class AdInfoX(
    var adcode: String,
    var city: String,
    var district: String,
    var province: String
)
