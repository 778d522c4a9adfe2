/*
 * Observes the save request. On success it shows a toast and finishes editSkillActivity, passing
 * the pair ("type", 1) to the base finish extension; on error a non-empty message is toasted, and
 * the loading dialog is dismissed in both outcomes.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val baseActivity: BaseActivity,
    private val owner: editSkillActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // 根据 VmState 来分发不同状态的操作
        when (t) {
            is VmState.Loading -> {
                // Loading 状态
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Success 状态
                showToast("保存成功")
                owner.finish("type" to 1)
                // The dismiss runs after finish, so the dialog is still closed while the activity
                // is already finishing.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // Error 状态
                if ((t as VmState.Error).error.errorMsg != "") showToast(t.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
