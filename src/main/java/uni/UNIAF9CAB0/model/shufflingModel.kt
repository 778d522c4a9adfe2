/*
 * Describes one figure entry: an integer id, an untyped nullable figureUrl and an outsideUrl
 * string.
 */
package uni.UNIAF9CAB0.model

data class shufflingModel(
    var figureId: Int,
    var figureUrl: Any?,
    var outsideUrl: String
)
