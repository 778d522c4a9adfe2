/*
 * Holds points data; no property has a default, and only integralNum and totalPoints accept null.
 */
package uni.UNIAF9CAB0.model

data class myPointsModel (
    var integralNum: String?,
    var pointsExchangeCardCurrency: String,
    var signCopyWriting: String,
    var tintegralExchangeRules: List<TintegralExchangeRule>,
    var totalPoints: String?,
)
