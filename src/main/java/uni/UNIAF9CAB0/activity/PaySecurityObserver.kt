/*
 * Mirrors the payData observer for the security payment result. Loading shows the loading dialog.
 * Success toasts and finishes payActivity with "type" to 1. Error toasts any non-empty errorMsg.
 * Both end states close the dialog, and unmatched values do nothing.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class PaySecurityObserver<T>(private val activity: BaseActivity,private val listener: PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x2): Observer<T> {
    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                showToast("操作成功")
                // The dialog is dismissed only after finish is requested, the same order used for
                // payData.
                listener.host.payActivity.finish("type" to 1)
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                state.error.errorMsg.let {
                    if (it != "") showToast(it)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
