/*
 * Observes the state of a send request. Loading shows the activity's loading dialog. Success shows
 * a toast and starts the owner's sUtil timer. Error shows the error message unless it is empty.
 * Both final states close the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

// 验证码发送结果观察
class LoginActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity, private val owner: loginActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        // Values posted here must be VmState instances, because this cast throws otherwise.
        val vmState = t as VmState<*>
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = vmState.data
                showToast("发送成功")
                owner.sUtil.startTimer()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val errorState = vmState
                if (errorState.error.errorMsg != "") {
                    showToast(errorState.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
