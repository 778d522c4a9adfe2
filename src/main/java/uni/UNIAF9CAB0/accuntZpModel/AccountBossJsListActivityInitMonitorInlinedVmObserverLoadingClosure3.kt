/*
 * Observes the batch-settlement request. Success shows a completion toast and reloads the list
 * from page 1 through getCalendarData. Errors toast only a non-empty message. Loading is hidden in
 * both cases.
 */
package uni.UNIAF9CAB0.accuntZpModel

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class AccountBossJsListActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(baseActivity: BaseActivity,activity: AccountBossJsListActivity) :Observer<T> {

    private var baseActivity: BaseActivity
    private var activity: AccountBossJsListActivity

    init {
        this.baseActivity = baseActivity
        this.activity = activity
    }

    override fun onChanged(t: T) {
        when (val resultState = t as VmState<String?>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                showToast("结算完成")
                // Page 1 makes the reload replace the list, so settled rows show their new status.
                activity.page = 1
                activity.getCalendarData()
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
