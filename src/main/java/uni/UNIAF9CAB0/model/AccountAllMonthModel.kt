/*
 * Pairs two amount strings with a list of calendar-day entries.
 */
package uni.UNIAF9CAB0.model

data class AccountAllMonthModel(
    val historyAmount:String,
    val monthAmount:String,
    val rspKeepAccountsCalendarVos:List<AccountCalendarModel>
)
