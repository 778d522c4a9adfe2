/*
 * Reacts to withdraw result states. Loading shows the loading dialog. Success closes mayDialog,
 * shows withdrawalSuccessDialog, calls onResume and hides loading. Error shows a toast for a
 * non-empty message and hides loading. Other states are ignored.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.withdrawal.withdrawalSuccessDialog

class ShareHelpTwoActivityInitListenerInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity,
                                                                          private val shareHelpActivity: ShareHelpTwoActivity) : Observer<T> {

    override fun onChanged(t: T) {
        // The unchecked cast throws ClassCastException if a value that isn't a VmState is
        // delivered.
        val vmState = t as VmState<*>
        when (vmState) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                vmState.data
                shareHelpActivity.mayDialog.dismiss()
                withdrawalSuccessDialog(shareHelpActivity).show()
                // onResume is called directly here, outside the lifecycle callbacks.
                shareHelpActivity.onResume()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty errorMsg skips the toast, and the loading dialog is still hidden.
                if (vmState.error.errorMsg != "") showToast(vmState.error.errorMsg)
                activity.dismissLoadingDialog()
            }
            else -> {
            }
        }
    }
}
