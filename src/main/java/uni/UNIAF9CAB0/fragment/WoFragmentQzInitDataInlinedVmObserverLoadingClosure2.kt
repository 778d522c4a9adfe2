/*
 * Observes the role-switch request for woFragmentQz and shows a loading dialog while it runs. On
 * success it shows a toast and closes complainOrderDialog if one exists. It then stores
 * qz.currentJs as app.userType and posts "更新首页" on the ElegantBus "home" channel. Errors with a
 * non-empty message are shown as a toast, and both outcomes dismiss the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app

class WoFragmentQzInitDataInlinedVmObserverLoadingClosure2<T>(private val fragment: BaseFragment, private val qz: woFragmentQz): Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()

            }
            is VmState.Success<*> -> {
                //请求成功 状态回调的数据
                value.data
                qz.showToast("切换角色成功")
                qz.complainOrderDialog?.dismiss()
                // The user type is set before the bus post, so home listeners that read
                // app.userType get the new role.
                app.userType = qz.currentJs
                ElegantBus.getDefault("home").post("更新首页")
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = value.error
                if (error.errorMsg != "") {
                    showToast(error.errorMsg)
                }
                fragment.dismissLoadingDialog()

            }
        }
    }
}
