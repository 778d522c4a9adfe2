/*
 * Handles the result of submitting a home economics service application. Loading shows the dialog.
 * Success toasts a success message and asks the activity's view model for the service detail
 * again. Error toasts any non-empty message, and both outcomes dismiss the dialog.
 */
package uni.UNIAF9CAB0.inviteSettled

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class HomeEconomicsServiceActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val baseActivity: BaseActivity,
                                                                   private val homeActivity: HomeEconomicsServiceActivity
) : Observer<T> {
    override fun onChanged(t: T?) {
        when (val vmState: VmState<*> = t as VmState<*>) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                var data = vmState.data
                showToast("申请成功")
                // The detail is requested again with the argument "1" while the loading dialog is
                // still showing.
                homeActivity.viewModel.getHomeServiceDetail("1")
                // 加载对话框消失
                baseActivity.dismissLoadingDialog()

            }
            is VmState.Error -> {
                // 加载对话框消失
                if (vmState.error.errorMsg != "") {
                    showToast(vmState.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }

    }
}
