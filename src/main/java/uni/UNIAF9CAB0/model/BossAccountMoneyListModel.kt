/*
 * Holds one bookkeeping entry, mostly as string fields, with equals, hashCode and copy generated
 * from all fourteen constructor properties.
 */
package uni.UNIAF9CAB0.model

/**
 * Only isSettlement and isSelect are var, so changing either one after construction also changes
 * what equals and hashCode return.
 */
data class BossAccountMoneyListModel(
    val addTime: String,
    val amount: String,
    val durationUnit: String,
    val headName: String,
    val headPhone: String,
    var isSettlement: String,
    val projectName: String,
    val realIncomeAmount: String,
    val isKeepAccount:String,
    val id: String,
    val remarks: String,
    var isSelect: Boolean,
    val workShift: String,
    val workType: String
)
