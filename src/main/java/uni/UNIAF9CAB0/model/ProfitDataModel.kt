/*
 * Groups the bonus total, opening and deadline times, Int status values and profit details of one
 * record.
 */
package uni.UNIAF9CAB0.model

data class ProfitDataModel(
    var bonusAll: String,
    var openingTime: String,
    var deadline: String,
    var isValid: Int,
    var isAutoRenew: Int,
    var profitInfo: ProfitInfo
)
