/*
 * Carries a titled amount with its regular and VIP prices and a flag for single pricing.
 */
package uni.UNIAF9CAB0.model

data class PushMoneyModel(
        var title:String,
        var money:String,
        var vipMoney:String,
        var isSingleMoney: Boolean
)
