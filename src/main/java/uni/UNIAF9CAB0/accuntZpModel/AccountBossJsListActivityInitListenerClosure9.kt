/*
 * Opens the settlement-status picker over the activity's status list and applies the choice as a
 * filter. The picker reports the chosen label and its index. Index 0 clears the filter and greys
 * the header, and any other index sets an orange label. Either choice then reloads the list from
 * page 1 using all current filters.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.graphics.Color
import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectJsStatusDialog

class AccountBossJsListActivityInitListenerClosure9(activity: AccountBossJsListActivity) :
    (android.view.View) -> Unit {

    private val activity: AccountBossJsListActivity

    init {
        this.activity = activity
    }

    override fun invoke(it: View) {
        SelectJsStatusDialog(
            activity.mContext,
            activity.mJsStatusList,
            activity.isSettlementIndex
        ) { key_value, index ->
            if (index == 0) {
                // Index 0 is the first, unrestricted option, so the filter is sent as an empty
                // string.
                activity.isSettlementIndex = 0
                activity.isSettlement = ""
                activity.findViewById<TextView>(R.id.tv_js_status)!!.text = "结算状态"
                activity.findViewById<TextView>(R.id.tv_js_status)!!.setTextColor(
                    Color.parseColor(
                        "#636666"
                    )
                )
            } else {
                activity.isSettlementIndex = index
                // The filter value sent to the view model is the option's position as text, for
                // example "2" for the third entry.
                activity.isSettlement = index.toString()
                activity.findViewById<TextView>(R.id.tv_js_status)!!.text =
                    key_value.toString()
                activity.findViewById<TextView>(R.id.tv_js_status)!!.setTextColor(
                    Color.parseColor(
                        "#FF7200"
                    )
                )
            }
            // Paging restarts because the filtered result set differs from the one already shown.
            activity.page = 1
            activity.viewModel.bossAccountMoneyListAll(
                activity.page,
                activity.size,
                activity.bossName,
                activity.categoryName,
                activity.isSettlement
            )
        }.show()
    }

}
