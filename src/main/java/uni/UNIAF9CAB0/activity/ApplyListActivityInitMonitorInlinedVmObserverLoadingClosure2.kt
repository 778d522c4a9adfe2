/*
 * Maps each emitted state onto the activity: Loading opens the loading dialog, Success closes
 * applyList's startEnrollDialog if it is open and then calls initData, and Error toasts any
 * message. Success and Error both close the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

/**
 * Observes an operation result, closes the enroll dialog on success and reloads the list.
 */
class ApplyListActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val activity: BaseActivity,
    private val applyList: applyListActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        // Every emitted value must be a VmState, or the cast throws.
        when (val state = t as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val data = state.data
                //刷新页面
                if (applyList.startEnrollDialog?.isShowing == true) {
                    applyList.startEnrollDialog?.dismissDialog()
                }
                applyList.initData()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = state
                if (error.error.errorMsg != "") {
                    showToast(error.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
