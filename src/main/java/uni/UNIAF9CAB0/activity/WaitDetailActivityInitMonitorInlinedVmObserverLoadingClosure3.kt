/*
 * Handles each VmState of the settlement request like the complaint observer, except that Success
 * has no dialog to close: it toasts, reloads page 1 and the agency query, then hides the loading
 * dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

/**
 * 结算提交
 */
class WaitDetailActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(private val activity: BaseActivity, private val host: WaitDetailActivity) : Observer<T> {

    override fun onChanged(t: T) {
        when (t) {
            //显示Loading
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            //请求成功
            is VmState.Success<*> -> {
                t.data
                "结算成功".showToast()
                host.pageNum = 1
                host.requestData()
                host.viewModel.queryAgency()


                activity.dismissLoadingDialog()
            }

            //请求失败
            is VmState.Error -> {
                // An empty error message gets no toast, but the loading dialog is still dismissed.
                if (t.error.errorMsg != "") {
                    t.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
