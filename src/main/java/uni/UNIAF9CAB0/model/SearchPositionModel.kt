/*
 * Location record where province, town and townId may be null, but the city and district fields
 * may not.
 */
package uni.UNIAF9CAB0.model

data class SearchPositionModel(
    val province: String?,
    val city: String,
    val town: String?,
    val townId: String?,
    val cityCode: String,
    val district: String,
    val districtCode: String
)
