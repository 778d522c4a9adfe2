/*
 * Observes the profile save. On Success it toasts a confirmation, closes editUserQzActivity and
 * posts a notice on the "wo" ElegantBus channel so listeners there can refresh. Loading and Error
 * manage the loading dialog, and Error toasts any non-empty message.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class EditUserQzActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(private val activity: BaseActivity,private val owner: editUserQzActivity) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The payload is not read; apply only groups the three steps.
                value.data.apply {
                        showToast("修改成功")
                        owner.finish()
                        ElegantBus.getDefault("wo").post("更新成功")

                }
                // finish() only schedules the close, so the dialog can still be dismissed here.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != ""){
                    showToast(value.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
