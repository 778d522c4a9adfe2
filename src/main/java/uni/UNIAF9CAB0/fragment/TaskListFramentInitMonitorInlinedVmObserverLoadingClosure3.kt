/*
 * Turns each state of one request into UI: a loading dialog while it runs, and a toast for a
 * non-empty error message. On success with data, it copies the wallet flag, pay amount and
 * available balance onto the outer fragment, then calls its goOnlineJsPay.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.HomeJsCalculateMoneyModel

/**
 * Observes the settlement amount calculation and continues with the online payment.
 */
class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure3<T>(private val fragment: BaseFragment, val outer: taskListFrament) : Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data as HomeJsCalculateMoneyModel?
                if (data != null) {
                    // Only the exact string "1" opens the wallet; any other value, null included,
                    // sets false.
                    outer.isOpenWallet = data.isOpen == "1"
                    outer.mJsPayMoney = data.payAmount
                    outer.mUserAvailable = data.userAvailable

                    // The three fields are assigned first, so goOnlineJsPay runs after this
                    // response's values are on the fragment.
                    outer.goOnlineJsPay()

                }
                // Runs whether or not data was null. A null body is simply skipped without any
                // message.
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message shows no toast, but the dialog below is still dismissed.
                if (state.error.errorMsg != "") {
                    //toast错误提示信息
                    showToast(state.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }


}
