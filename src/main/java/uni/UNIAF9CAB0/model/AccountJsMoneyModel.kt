/*
 * Groups settlement and unsettled amounts with the list of money entries.
 */
package uni.UNIAF9CAB0.model

data class AccountJsMoneyModel(
    val settlement:String,
    val unsettled:String,
    val rspKeepAccountsVos:List<AccountMoneyListModel>
)
