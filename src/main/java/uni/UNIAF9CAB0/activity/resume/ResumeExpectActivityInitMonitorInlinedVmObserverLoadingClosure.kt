/*
 * Watches the save state of resumeExpectActivity's form. Loading shows the loading dialog. Success
 * shows a save confirmation toast and finishes the activity with a "type" result of 1. Error shows
 * any non-empty message as a toast. Both Success and Error then dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity.resume

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class ResumeExpectActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: resumeExpectActivity
) :
    Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        if (vmState is VmState.Loading) {
            baseActivity.showLoadingDialog()
        } else if (vmState is VmState.Success) {
            val storeList = vmState.data
            showToast("保存成功")
            activity.finish("type" to 1)
            baseActivity.dismissLoadingDialog()
        } else if (vmState is VmState.Error) {
            if (vmState.error.errorMsg != "")
                showToast(vmState.error.errorMsg)
            baseActivity.dismissLoadingDialog()
        }
    }
}
