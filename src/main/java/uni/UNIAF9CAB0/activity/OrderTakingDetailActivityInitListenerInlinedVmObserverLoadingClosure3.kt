/*
 * Observes the complaint submission state. Loading shows the loading dialog. Success shows a
 * toast, reloads the order through receivingJobDetail(orderId) and closes
 * activity.complainOrderDialog. Error shows errorMsg when it is non-empty. Both Success and Error
 * end by dismissing the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class OrderTakingDetailActivityInitListenerInlinedVmObserverLoadingClosure3<T>(private val baseActivity: BaseActivity,private val activity: OrderTakingDetailActivity):
    Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                value.data
                showToast("申诉提交成功")
                activity.viewModel.receivingJobDetail(activity.orderId)
                // This is a null-checked call: if no complaint dialog is held, nothing is
                // dismissed, but the reload has already been requested.
                activity.complainOrderDialog?.dismiss()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // On error complainOrderDialog is not dismissed, so it stays open; an empty
                // errorMsg skips the toast.
                if (value.error.errorMsg != "") showToast(value.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
