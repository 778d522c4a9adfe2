/*
 * Holds open flag, pay amount and availability, all as strings.
 */
package uni.UNIAF9CAB0.model

data  class HomeJsCalculateMoneyModel(
    val isOpen: String,
    //支付金额
    val payAmount: String,
    val userAvailable: String
)
