/*
 * Observes a login request whose payload is not inspected. Any Success shows a toast, sets the app
 * user type from owner.usrJs, refreshes the bound account, posts "登录成功" on the "wo" bus, finishes
 * the owner and dismisses the loading dialog. Error shows the message if it is not empty.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.app.app

// 登录结果观察
class LoginActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(private val activity: BaseActivity, private val owner: loginActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success -> {
                val data = vmState.data

                showToast("登录成功")
                app.setUserType(owner.usrJs)
                app.getAppInstance().updateBindAccount()
                ElegantBus.getDefault("wo").post("登录成功")
                owner.finish()
                // finish only schedules the activity's close, so the loading dialog can still be
                // dismissed after it.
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
