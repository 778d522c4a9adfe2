/*
 * Observes the state of the role switch request. Loading shows the fragment's loading dialog.
 * Success updates the stored role, refreshes user info and page data, and posts to the home bus.
 * Error shows any message, and both end states dismiss the dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app

class WoFragmentZpInitListenerInlinedVmObserverLoadingClosure<T>(private val fragment: BaseFragment, private val zp: woFragmentZp) :
    Observer<T> {
    override fun onChanged(t: T) {
        // The unchecked cast throws ClassCastException if the observed value is not a VmState.
        val value = t as VmState<*>
        when (value) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                zp.showToast("切换角色成功")
                // app.userType is updated before the refresh calls run.
                app.userType = zp.currentJs
                zp.updateUserInfo()
                zp.initData()
                ElegantBus.getDefault("home").post("更新首页")
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty errorMsg shows no toast.
                if (value.error.errorMsg != "")showToast(value.error.errorMsg)
                fragment.dismissLoadingDialog()
            }
        }

    }
}
