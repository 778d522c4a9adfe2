/*
 * Mutable data holder for a current order's position, pay, tax, employment length and first-order
 * flag.
 */
package uni.UNIAF9CAB0.model

data class nowOrderModel(
    var isFirst: Int,
    var lengthEmployment: String,
    var money: String,
    var positionInfoName: String,
    var tax: String,
    var wage: String
)
