/*
 * Holds one tax breakdown as nine mutable, non-null String values, so amounts must be parsed
 * before any arithmetic.
 */
package uni.UNIAF9CAB0.model

data class taxDetailedDataModel(
    var deductionMoney: String,
    var finllyTaxMoney: String,
    var totalWage: String,
    var quickMoney: String,
    var tax: String,
    var taxMoney: String,
    var taxType: String,
    var taxableMoney: String,
    var wage: String
)
