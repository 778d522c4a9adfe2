/*
 * Reacts to state changes of the account-money list request for AccountJsListActivity. Loading
 * shows the dialog. Success merges the returned records into the activity's list and adapter,
 * fills the settled and unsettled totals, sets the state layout and resets the selection flags. An
 * error toasts a non-empty message. Page 1 replaces the list and any other page appends, so the
 * page must be set before each request.
 */
package uni.UNIAF9CAB0.accountModel

import android.widget.TextView
import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AccountJsMoneyModel

class AccountJsListActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity, private val listActivity: AccountJsListActivity):
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = it.data as AccountJsMoneyModel?
                if (data != null) {
                    // Any page other than 1 appends. For example, page 2 following a first page of
                    // 100 rows leaves 200 rows in the adapter.
                    if (listActivity.page != 1) {
                        listActivity.mCalendarDataList.addAll(data.rspKeepAccountsVos)
                        listActivity.mCalendarIncomeDataAdapter.setList(listActivity.mCalendarDataList)
                    } else {
                        listActivity.mCalendarDataList.clear()
                        listActivity.mCalendarDataList.addAll(data.rspKeepAccountsVos)
                        listActivity.mCalendarIncomeDataAdapter.setList(listActivity.mCalendarDataList)
                    }
                    // A response of 100 or more rows keeps paging open, and 99 or fewer rows ends
                    // it.
                    listActivity.hasMore = data.rspKeepAccountsVos.size >= 100
                    listActivity.findViewById<TextView>(R.id.tv_yjs_money).text = data.settlement
                    listActivity.findViewById<TextView>(R.id.tv_tv_wjs_money).text = data.unsettled
                    // An empty result sets the state layout to state 1, and any rows set it to
                    // state 4.
                    if (data.rspKeepAccountsVos.size > 0) {
                        listActivity.findViewById<StateLayout>(R.id.stateLayout)?.setState(4)
                    } else {
                        listActivity.findViewById<StateLayout>(R.id.stateLayout)?.setState(1)
                    }
                    // Each successful load clears canAccount, isAllSelect and the select-all
                    // label, and restores the unselected background of ll_sk.
                    listActivity.canAccount = false
                    listActivity.findViewById<XUILinearLayout>(R.id.ll_sk).setBackgroundResource(R.drawable.account_jsdz_unselect_shape)
                } else {
                    // A null payload only stops paging, and the list and totals stay as they were.
                    listActivity.hasMore = false
                }
                listActivity.isAllSelect = false
                listActivity.findViewById<TextView>(R.id.tv_select_all).text = "全选"
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
