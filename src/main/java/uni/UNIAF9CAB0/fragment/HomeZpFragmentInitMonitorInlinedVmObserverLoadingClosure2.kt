/*
 * Handles the result of a cancel request. On Success it ignores the payload. It then shows a
 * confirmation toast, posts to the "updateMessage" bus so listeners can refresh, calls
 * oneFrontPage on the fragment and closes the loading dialog. Loading opens that dialog. Error
 * toasts any non-empty message and closes it.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure2<T> : Observer<T> {

    val baseFragment: BaseFragment
    val fragment: homeZpFragment

    constructor(it: BaseFragment, fragment: homeZpFragment) {
        this.baseFragment = it
        this.fragment = fragment
    }

    override fun onChanged(it: T) {

        when (it) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = it.data

                fragment.showToast("取消成功")

                //发送广播更新"消息"状态
                ElegantBus.getDefault("updateMessage")
                    .post("更新信息")

                fragment.oneFrontPage()

                baseFragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                val error = it.error.errorMsg
                // An empty error message shows no toast, but the dialog is still closed.
                if (error != "") {
                    showToast(error)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
