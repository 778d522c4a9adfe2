package uni.UNIAF9CAB0.model

/**
 * @description:个人当日记账数据
 */
data class BossAccountJsMoneyModel(
    val settlement:String,
    val unsettled:String,
    val advance:String,
    val bossKeepAccountsVos:List<BossAccountMoneyListModel>)
