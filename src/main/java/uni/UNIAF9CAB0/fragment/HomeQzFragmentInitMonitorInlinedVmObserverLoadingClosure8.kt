/*
 * Handles the result of a cancel request from the home fragment. Success shows a confirmation
 * toast, posts to the "updateMessage" bus channel, calls oneFrontPage on the fragment and closes
 * the loading dialog. Error toasts any non-empty message and closes the dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure8<T>(
    private val baseFragment: BaseFragment,
    private val owner: homeQzFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()

            is VmState.Success<*> -> {
                t.data?.let {

                }
                // The payload is ignored, so any Success is treated as a completed cancel.
                owner.showToast("取消成功")
                // 发送更新列表广播
                ElegantBus.getDefault("updateMessage").post("更新信息")

                owner.oneFrontPage()
                baseFragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
