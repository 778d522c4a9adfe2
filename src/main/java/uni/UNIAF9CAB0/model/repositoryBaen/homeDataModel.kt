/*
 * Mutable holder of a place, coordinates, page number, type and free text, all defaulted so it can
 * be built empty.
 */
package uni.UNIAF9CAB0.model.repositoryBaen

/**
 * Paging starts at 1, while the coordinates start at 0.0 until they are set.
 */
class homeDataModel(
    var province: String = "",
    var city: String = "",
    var area: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var page: Int = 1,
    var position: String = "",
    var positionOf: String = "", //纯定位标题
    var type: Int = 0,
    var content:String=""
)
