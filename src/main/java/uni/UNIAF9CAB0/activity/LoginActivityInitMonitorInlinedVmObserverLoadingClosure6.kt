/*
 * Observes the first login step, whose loginModel result decides what comes next. On success it
 * copies phone and token onto the owner, saves user fields, clears the home-launch flags and
 * records the phone. It then branches three ways. A bound user gets the selection dialog or the
 * rebind dialog, depending on useOneClickLogin. An unbound user with userJs 3 gets user type "1"
 * and the selection dialog. Anyone else has the token saved and the user type set from userNowJs,
 * and the login is completed.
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

// 登录结果观察
class LoginActivityInitMonitorInlinedVmObserverLoadingClosure6<T>(private val activity: BaseActivity, private val owner: loginActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success -> {
                val data = vmState.data as loginModel?
                if (data != null) {
                    owner.userPhone = data.user_phone
                    // The token stays on the owner and reaches app.setToken only on the
                    // direct-login path, not before either dialog.
                    owner.token = data.token
                    SPUtils.getInstance().put("uuid", data.user_uuid)
                    SPUtils.getInstance().put("user_id", data.user_id)
                    SPUtils.getInstance().put("is_qz_home_launch", false)
                    SPUtils.getInstance().put("is_home_launch", false)
                    SPUtils.getInstance().put("user_autonym", data.user_autonym)
                    SPUtils.getInstance().put("user_enterprise_state",
                        data.user_enterprise_state)
                    app.setUserPhone(owner.userPhone)
                    owner.useOneClickLogin = data.useOneClickLogin
                    // isBandUser is compared as a string; null or any value other than "1" takes
                    // the unbound branch.
                    if (data.isBandUser != null && data.isBandUser == "1") {
//                显示选择弹窗
                        if (owner.useOneClickLogin == "1") {
                            owner.SelectUserDialog()
                        } else {
//                重新绑定
                            owner.BindUserDialog()
                        }
                    } else {
                        // For unbound users, the server's useOneClickLogin value set above is
                        // replaced with "2".
                        owner.useOneClickLogin = "2"
                        val userType = data.userJs
                        val userNowType = data.userNowJs
                        if (userType == 3) {
                            app.setUserType("1")
                            owner.SelectUserDialog()
                        } else {
                            app.setToken(owner.token)
                            // Worked case: userJs 1 with userNowJs 2 sets type "2"; userNowJs 1 or
                            // any other value sets "1".
                            if (userNowType == 2) {
                                app.setUserType("2")
                            } else {
                                app.setUserType("1")
                            }
                            app.getAppInstance().updateBindAccount()
                            owner.finish()
                            ElegantBus.getDefault("wo").post("登录成功")
                        }
                    }
                }
                // Every success, including null data or a path that opens a dialog, closes the
                // loading dialog.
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
