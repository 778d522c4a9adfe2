/*
 * Observes the settlement request. Loading shows the dialog. Success toasts a completion message,
 * sets page to 1 and calls getCalendarData, and an error toasts any non-empty message before the
 * dialog closes.
 */
package uni.UNIAF9CAB0.accountModel

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class AccountJsListActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(private val activity: BaseActivity, private val listActivity: AccountJsListActivity):
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The success payload is read but not used; only the state matters.
                it.data
                showToast("结算完成")
                listActivity.page = 1
                listActivity.getCalendarData()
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
