/*
 * Observer for a binding request. On success it shows a binding-succeeded toast, calls wxorzfb()
 * on the activity's view model, and then dismisses the loading dialog shown during Loading.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure4<T> (private val baseActivity: BaseActivity,
                                       private val shareActivity: ShareHelpTwoActivity) :Observer<T>{
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                value.data
                showToast("绑定成功")
                shareActivity.viewModel.wxorzfb()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // On failure no follow-up request is made, and only a non-empty message is
                // toasted.
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
