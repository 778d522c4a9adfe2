/*
 * Mutable data class of fifteen properties, one a List of Record; id, logyDiscountSum and
 * openDiscountSum are its only nullable fields.
 */
package uni.UNIAF9CAB0.model

data class queryProfitModel(
    var deadline: String,
    var isValid: Int,
    var id: String?,
    var isAutoRenew: Int,
    var bonusAll: String,
    var total: Int,
    var companyMemberNumber: String,
    var logyDiscountSum: Int?,
    var openDiscountSum: Int?,
    var openingTime: String,
    var poundageDiscountSum: Int,
    var list: List<Record>,
    var technologyDiscountSum: Int,
    var totalDiscountedAmount: String,
    var urgentDiscountSum: Int
)
