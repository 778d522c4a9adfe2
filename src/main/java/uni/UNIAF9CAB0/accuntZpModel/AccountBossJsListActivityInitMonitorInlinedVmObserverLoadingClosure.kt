/*
 * Observes the paged settlement-list request and turns each state into UI updates. Loading shows
 * the shared loading dialog, and Error shows a toast only for a non-empty message. Success with
 * data either replaces the list (page 1) or appends to it (later pages), then refreshes the three
 * totals, the empty/content state and the select-all label. Every load turns off canAccount, which
 * the batch-settle click handler checks before opening its dialog.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.widget.TextView
import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossAccountJsMoneyModel

class AccountBossJsListActivityInitMonitorInlinedVmObserverLoadingClosure<T>(baseActivity: BaseActivity,activity: AccountBossJsListActivity)
    :Observer<T> {

    private var baseActivity: BaseActivity
    private var activity: AccountBossJsListActivity

    init {
        this.baseActivity = baseActivity
        this.activity = activity
    }

    override fun onChanged(t: T) {
        when (val resultState = t as VmState<BossAccountJsMoneyModel?>) {
            is VmState.Loading ->
                baseActivity.showLoadingDialog()
            is VmState.Success -> {
                val listResult = resultState as VmState.Success
                if (listResult.data != null) {
                    // Later pages append to the list already shown, while page 1 replaces it so a
                    // new filter does not mix with old rows.
                    if (activity.page != 1) {
                        activity.mCalendarDataList.addAll(listResult.data!!.bossKeepAccountsVos)
                        activity.mCalendarIncomeDataAdapter.setList(activity.mCalendarDataList)
                    } else {
                        activity.mCalendarDataList.clear()
                        activity.mCalendarDataList.addAll(listResult.data!!.bossKeepAccountsVos)
                        activity.mCalendarIncomeDataAdapter.setList(activity.mCalendarDataList)
                    }
                    // More pages are assumed only when this page returned at least 100 rows: 100
                    // rows gives true, 99 gives false.
                    activity.hasMore =
                        listResult.data!!.bossKeepAccountsVos.size >= 100
                    activity.findViewById<TextView>(R.id.tv_yjs_money)!!.setText(listResult.data!!.settlement)
                    activity.findViewById<TextView>(R.id.tv_tv_wjs_money)!!.setText(listResult.data!!.unsettled)
                    activity.findViewById<TextView>(R.id.tv_yuzhi_money)!!.setText(listResult.data!!.advance)
                    // The state layout gets state 1 when this response held no rows and 4
                    // otherwise, judged by this page alone, not the accumulated list.
                    if (listResult.data!!.bossKeepAccountsVos.size <= 0) {
                        activity.findViewById<StateLayout>(R.id.stateLayout)?.setState(
                            1
                        )
                    } else {
                        activity.findViewById<StateLayout>(R.id.stateLayout)?.setState(
                            4
                        )
                    }
                    // Settling is disabled after each load and the button gets its unselected
                    // background, since the previous selection is no longer valid.
                    activity.canAccount = false
                    activity.findViewById<XUILinearLayout>(R.id.ll_sk)!!.setBackgroundResource(
                        R.drawable.account_jsdz_unselect_shape
                    )
                } else {
                    // A null payload stops further paging but leaves the current list untouched.
                    activity.hasMore = false
                }
                // Select-all is reset after any successful response so its label matches the new
                // list.
                activity.isAllSelect = false
                activity.findViewById<TextView>(R.id.tv_select_all)!!.text = "全选"
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (resultState.error.errorMsg!="") {
                    showToast(resultState.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
