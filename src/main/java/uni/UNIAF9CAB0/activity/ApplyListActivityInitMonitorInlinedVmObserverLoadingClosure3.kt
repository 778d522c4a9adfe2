/*
 * Maps each emitted state onto the activity: Loading opens the loading dialog, Success shows a
 * fixed toast and asks applyList's viewModel again for the list of applyList.recruitId, and Error
 * toasts any message. Success and Error both close the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

/**
 * Observes a delete result, shows a toast on success and reloads the apply list.
 */
class ApplyListActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val activity: BaseActivity,
    private val applyList: applyListActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        // Every emitted value must be a VmState, or the cast throws.
        when (val state = t as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val data = state.data
                showToast("\u5220\u9664\u6210\u529f")
                //刷新页面
                applyList.viewModel.getSelectApplyList(applyList.recruitId)
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = state
                // An empty message skips only the toast; the dialog still closes.
                if (error.error.errorMsg != "") {
                    showToast(error.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
