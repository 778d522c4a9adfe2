/*
 * Handles a click on the settlement-status filter. It opens a picker over the activity's status
 * list, writes the chosen index and filter value back into the activity, restyles the status
 * label, and reloads the list from page one.
 */
package uni.UNIAF9CAB0.accountModel

import android.graphics.Color
import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

class AccountJsListActivityInitListenerClosure8(private val activity: AccountJsListActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        SelectJsStatusDialog(activity.mContext, activity.mJsStatusList, activity.isSettlementIndex) { name, index ->
            if (index == 0) {
                activity.isSettlementIndex = 0
                activity.isSettlement = ""
                activity.findViewById<TextView>(R.id.tv_js_status).text = "结算状态"
                activity.findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#636666"))
            } else {
                activity.isSettlementIndex = index
                // The filter value is the index as text, so picking index 2 sends "2".
                activity.isSettlement = index.toString()
                activity.findViewById<TextView>(R.id.tv_js_status).text = name
                activity.findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#0F76FF"))
            }
            activity.page = 1
            activity.viewModel.accountMoneyListAll(activity.page, activity.size, activity.bossName,
                activity.categoryName, activity.isSettlement)
        }.show()
    }
}
