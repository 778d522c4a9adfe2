/*
 * Reacts to the view-model state of a role switch: Loading opens the loading dialog, Success
 * confirms the switch, closes the outer complaint dialog and saves the new user type, and Error
 * toasts its message. Success and Error both close the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app

class WoFragmentZp2InitDataInlinedVmObserverLoadingClosure<T>(val mItemContent: BaseFragment, val outer: woFragmentZp2) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                mItemContent.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                it.data
                outer.showToast("切换角色成功")
                outer.complainOrderDialog?.dismiss()
                // The user type is saved before the "home" bus post, so it is already updated when
                // that event goes out.
                app.setUserType(outer.currentJs)
                ElegantBus.getDefault("home").post("更新首页")
                mItemContent.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    it.error.errorMsg.showToast()
                }
                mItemContent.dismissLoadingDialog()
            }
        }
    }

}
