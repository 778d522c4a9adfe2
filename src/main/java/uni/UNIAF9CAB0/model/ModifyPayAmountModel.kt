/*
 * Mutable holder of string values for changing a pay amount; every field defaults to empty except
 * pageType, which defaults to "1".
 */
package uni.UNIAF9CAB0.model

data class ModifyPayAmountModel (
    var amount: String = "",
    var priceType: String = "",
    var priceUnit: String = "",
    var taskId: String = "",
    var taskOrderIds: String = "",
    var workingHours: String = "",
    var pageType: String = "1"
)
