/*
 * Observer for a cancel-order request whose success payload is a CodeResponseModel. A Success
 * state alone does not mean the cancel worked. Only code 200 shows "取消成功" and triggers initData.
 * Any other code shows the server's msg.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CodeResponseModel

/**
 * 取消订单结果的Observer
 */

class SingleListActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val baseActivity: BaseActivity,
    private val listActivity: singleListActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                // When the data is null, no toast is shown and nothing reloads, but the dialog is
                // still dismissed below.
                val dataResult = state.data as CodeResponseModel?
                if (dataResult != null) {
                    if (dataResult.code == 200) {
                        showToast("取消成功")
                        listActivity.initData()
                    } else {
                        // For example, code 500 shows its msg, and the list is not reloaded.
                        showToast(dataResult.msg)
                    }
                }

                baseActivity.dismissLoadingDialog()


            }
            is VmState.Error -> {
                // An empty error message is not shown as a toast.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }

    }
}
