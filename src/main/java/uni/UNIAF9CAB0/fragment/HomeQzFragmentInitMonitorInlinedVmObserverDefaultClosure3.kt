/*
 * Observes the team activity status. When the team feature is open and PermissionManagerUtils
 * allows message type 3, it offers a share dialog whose action opens the team user screen. Errors
 * with a non-empty message show a toast. Loading states and null payloads do nothing.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.teamUserActivity
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.view.shareInfoDialog

class HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure3<T>(private val homeFragment: homeQzFragment) : Observer<T> {
    override fun onChanged(it: T) {
        val state = it as VmState<*>
        when (state) {
            is VmState.Success -> {
                val item = state.data as ActivityStatusModel?
                if (item != null) {
                    // Both conditions must hold. Because && short-circuits, the permission check
                    // is not run when teamIsOpen is not "1".
                    if (item.teamIsOpen == "1" && PermissionManagerUtils.isOpenMessage(3)) {
                        shareInfoDialog(homeFragment.mContext, {
                            homeFragment.startActivity<teamUserActivity>()
                        }).show()
                    }
                }
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
            is VmState.Loading -> { }
        }
    }
}
