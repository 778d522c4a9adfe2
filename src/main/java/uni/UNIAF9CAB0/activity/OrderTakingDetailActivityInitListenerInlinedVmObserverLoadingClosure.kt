/*
 * Watches the result of a cancel request for the order shown in OrderTakingDetailActivity, with
 * the loading dialog shown around it. A response code of 200 toasts success and asks the view
 * model to reload the detail. Any other code toasts the server message.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.model.CodeResponseModel

class OrderTakingDetailActivityInitListenerInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val orderActivity: OrderTakingDetailActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        val action = t as VmState<*>

        when (action) {
            is VmState.Loading -> baseActivity.showLoadingDialog()

            is VmState.Success -> {
                val bean = action.data as CodeResponseModel?
                bean?.let {
                    if (bean.code == 200) {
                        showToast("取消成功")
                        // orderId is force-unwrapped, so it must be set before a cancel succeeds.
                        orderActivity.viewModel.receivingJobDetail(orderActivity.orderId!!)
                    } else {
                        showToast(bean.msg)

                    }
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (action.error.errorMsg != "")
                    showToast(action.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
