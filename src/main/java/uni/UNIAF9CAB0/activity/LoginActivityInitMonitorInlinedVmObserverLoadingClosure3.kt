/*
 * Observes a login request's state, like the other token-based login observer, but stores user_id
 * with any fractional part cut off. On success with a token, it saves the token and user fields,
 * clears both home-launch flags, records the owner's phone and refreshes the bound account. It
 * then finishes the owner and posts "登录成功" on the "wo" bus. Without a token, it only closes the
 * loading dialog. Errors show their non-empty message.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.loginUserModel

// 登录结果观察
class LoginActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(private val activity: BaseActivity, private val owner: loginActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success -> {
                val data = vmState.data as loginUserModel?
                if (data?.token != null) {
                    // The check data?.token != null also smart-casts data to non-null, which is
                    // why user_id below is read without a safe call.
                    SPUtils.getInstance().put("token", data?.token ?: "")
                    SPUtils.getInstance().put("uuid", data?.user_uuid ?: "")
                    SPUtils.getInstance().put("target_id", data?.target_id ?: "")
                    // 去掉 user_id 中小数点及其后的部分
                    val userId = if (data.user_id.contains(".")) {
                        // For example, "12345.0" splits into "12345" and "0", and "12345" is
                        // stored; ".5" would store an empty string.
                        data.user_id.split(".")[0]
                    } else data.user_id
                    SPUtils.getInstance().put("is_qz_home_launch", false)
                    SPUtils.getInstance().put("is_home_launch", false)
                    SPUtils.getInstance().put("user_id", userId)
                    SPUtils.getInstance().put("user_autonym", data?.user_autonym ?: "")
                    SPUtils.getInstance().put("user_enterprise_state",
                        data?.user_enterprise_state ?: "")
                    app.setUserPhone(owner.userPhone)
                    app.getAppInstance().updateBindAccount()
                    owner.finish()
                    ElegantBus.getDefault("wo").post("登录成功")
                }
                // The loading dialog closes whether or not a token came back.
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
