/*
 * Handles the complaint-submission request. Loading shows the dialog, and success shows a toast,
 * reloads the order through toOrderDetail(orderId) and closes the complaint dialog. An error shows
 * a toast only when its message is non-empty.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

// 投诉提交观察者
class ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val activity: BaseActivity,
    private val detailActivity: ToOrderDetailActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        when (val state = value as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val data = state.data
                showToast("申诉提交成功")
                detailActivity.viewModel.toOrderDetail(detailActivity.orderId)
                // The ?. call does nothing when complainOrderDialog is null.
                detailActivity.complainOrderDialog?.dismiss()
                // The loading dialog is dismissed on success and on error, never while Loading.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
