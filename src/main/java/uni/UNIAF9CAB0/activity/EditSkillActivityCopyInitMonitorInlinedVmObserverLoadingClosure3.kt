/*
 * Handles the save response. On Success it shows a fixed toast and closes editSkillActivity with
 * the pair "type" to 1, passed through the base finish helper. On Error it shows the server
 * message if it is not empty, and every outcome except Loading dismisses the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure3<T>(private val activity: BaseActivity, private val editSkillActivity: editSkillActivityCopy
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                state.data
                showToast("保存成功")
                // The result pair is handed to the base finish helper along with the activity to
                // close.
                finish(editSkillActivity,"type" to 1);
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if(state.error.errorMsg!=""){
                    showToast(state.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
