/*
 * Lists a city's districts with their codes; only area may be null.
 */
package uni.UNIAF9CAB0.model

data class AllAreaModel(
    val areaList:List<Area>,
    val city:String,
    val province:String,
    val area:String?
) {
    data class Area(
    val district:String,
    val districtCode:String
    )
}
