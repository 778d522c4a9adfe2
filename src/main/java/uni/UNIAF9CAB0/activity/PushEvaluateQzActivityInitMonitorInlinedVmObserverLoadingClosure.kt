/*
 * Reacts to the VmState of a comment submission. Loading shows the dialog. Success toasts "评论成功"
 * and closes the screen. Error toasts any non-empty message. Both Success and Error dismiss the
 * dialog, and any payload is ignored.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class PushEvaluateQzActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pushActivity: PushEvaluateQzActivity
) : Observer<T> {
    override fun onChanged(t: T) {

        when (val result: VmState<Any?> = (t as VmState<Any?>)) {
            is VmState.Success -> {
                result.data
                showToast("评论成功")
                // finish() is called before dismissLoadingDialog(), so the dialog is closed while
                // the activity is already finishing.
                pushActivity.finish()
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (result.error.errorMsg != "") {
                    showToast(result.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
        }
    }

}
