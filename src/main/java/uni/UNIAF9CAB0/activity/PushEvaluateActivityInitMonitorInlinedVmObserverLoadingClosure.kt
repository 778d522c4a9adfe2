/*
 * Handles the VmState result of submitting an evaluation. On Success it shows a toast and posts to
 * the "updateZpEvaluate" bus so that listeners can reload. It then finishes this screen before
 * dismissing the dialog. Error shows any non-empty message, and both Success and Error close the
 * loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class PushEvaluateActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pushEvaluateActivity: PushEvaluateActivity
                                                            ) :
    Observer<T>{
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                showToast("评论成功")
                ElegantBus.getDefault("updateZpEvaluate").post("更新数据")
                pushEvaluateActivity.finish()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg!=""){
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
