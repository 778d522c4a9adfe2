/*
 * Observes the role-switch state. On success it commits owner.currentJs to app.userType, refreshes
 * the fragment's user info and data, posts "更新首页" on the "home" bus and closes the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.app.app

/**
 * 切换角色结果监听
 */
class WoFragmentInitListenerInlinedVmObserverLoadingClosure2<T>(
    private val baseFragment: BaseFragment,
    private val owner: woFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                it.data
                owner.showToast("切换角色成功")
                // currentJs was set just before switchJs was called, so the app-wide user type
                // changes only after a Success state arrives.
                app.userType = owner.currentJs
                owner.updateUserInfo()
                owner.initData()
                ElegantBus.getDefault("home").post("更新首页")
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the dialog still closes.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
