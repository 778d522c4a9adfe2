package uni.UNIAF9CAB0.model

/**
 * @description:账户本人数据集合
 */
data class BossAccountAllMonthModel(
    val historyAmount:String,val monthAmount:String,val rspBossKeepAccountsCalendarVos:List<AccountCalendarModel>
)
