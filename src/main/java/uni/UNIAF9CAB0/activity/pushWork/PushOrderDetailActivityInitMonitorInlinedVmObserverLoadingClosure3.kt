/*
 * Reacts to a profit-query result for the order-detail screen. Loading shows the base activity's
 * dialog. Success with a non-null id calls recruitMemberRetrun for the current mOrderId, or
 * pushQueryMoney when mOrderId is null or empty. Error toasts any non-empty message.
 */
package uni.UNIAF9CAB0.activity.pushWork

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.queryProfitModel

class PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
        private val activity: BaseActivity,
        private val pushActivity: PushOrderDetailActivity
) : Observer<T> {

    override fun onChanged(o: T?) {
        val state = o as VmState<*>?
        when (state) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data as queryProfitModel?
                if (data?.id != null) {
                    if (pushActivity.mOrderId != null && pushActivity.mOrderId != "") {
                        pushActivity.viewModel.recruitMemberRetrun(pushActivity.mOrderId)
                    } else {
                        pushActivity.pushQueryMoney()
                    }
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "")
                    showToast(state.error.errorMsg)
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
