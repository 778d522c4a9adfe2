/*
 * One money entry made of string fields; isSettlement and isSelect are var, so they can change
 * after construction.
 */
package uni.UNIAF9CAB0.model

data class AccountMoneyListModel(
    val addTime:String,
    val amount:String,
    val bossName:String,
    var isSettlement:String,
    val realIncomeAmount:String,
    val durationUnit:String,
    val id:String,
    val remarks:String,
    val categoryName:String,
    var isSelect:Boolean,
    val workShift:String
)
