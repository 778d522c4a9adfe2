/*
 * Observes a login request in the same way as the second login observer, except that after posting
 * the login event it finishes MainActivity instead of dismissing the selection dialog. Loading
 * shows the dialog, and both success and error dismiss it.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app

class MainActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val activity: BaseActivity,
    private val mainActivity: MainActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                it.data
                showToast("登录成功")
                app.userType = mainActivity.usrJs
                app.appInstance.updateBindAccount()
                ElegantBus.getDefault("wo").post("登录成功")
                // finish() is called before dismissLoadingDialog, so the dialog is hidden while
                // the activity is finishing.
                mainActivity.finish()
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
