/*
 * Observes the login state, showing the loading dialog while it runs and hiding it on success or
 * error. On success it copies the phone, token and user fields into MainActivity, SPUtils and app,
 * then takes one of three paths. A bound-user flag of "1" opens the select or bind dialog,
 * depending on useOneClickLogin. A userJs of 3 opens the select dialog. Otherwise app receives the
 * token and user type, the bound account is updated, and a login event is posted on the "wo" bus.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.loginModel

class MainActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val mainActivity: MainActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = it.data as loginModel?
                if (data != null) {
                    mainActivity.userPhone = data.user_phone
                    mainActivity.token = data.token
                    SPUtils.getInstance().put("uuid", data.user_uuid)
                    SPUtils.getInstance().put("user_id", data.user_id)
                    SPUtils.getInstance().put("user_autonym", data.user_autonym)
                    SPUtils.getInstance().put("user_enterprise_state", data.user_enterprise_state)
                    app.userPhone = mainActivity.userPhone
                    mainActivity.useOneClickLogin = data.useOneClickLogin
                    // isBandUser must equal "1" exactly; null or any other value takes the else
                    // branch.
                    if (data.isBandUser != null && data.isBandUser == "1") {
                        if (mainActivity.useOneClickLogin == "1") {
                            mainActivity.SelectUserDialog()
                        } else {
                            mainActivity.BindUserDialog()
                        }
                    } else {
                        // Overrides the useOneClickLogin value just copied from data.
                        mainActivity.useOneClickLogin = "2"
                        val userJs = data.userJs
                        val userNowJs = data.userNowJs
                        // userJs 3 fixes app.userType to "1" and does not copy the token into app,
                        // leaving the next step to the select dialog.
                        if (userJs == 3) {
                            app.userType = "1"
                            mainActivity.SelectUserDialog()
                        } else {
                            app.token = mainActivity.token
                            // userNowJs 2 gives type "2"; any other value gives "1".
                            if (userNowJs == 2) {
                                app.userType = "2"
                            } else {
                                app.userType = "1"
                            }
                            // The bound account is updated before the event is posted, so by then
                            // app already holds the token and type.
                            app.appInstance.updateBindAccount()
                            ElegantBus.getDefault("wo").post("登录成功")
                        }
                    }
                }
                // Runs after every branch, including when the payload is null.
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
