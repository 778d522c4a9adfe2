/*
 * Watches the state of the finish-task request. Loading shows the loading dialog. Success shows a
 * toast and reloads the list from page 1. Error shows the error message when it is non-empty. Both
 * Success and Error dismiss the dialog.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure4<T> (private val baseFragment: BaseFragment, private val fragment: HomeMyAssignmentFragment)  : Observer<T> {

    override fun onChanged(it: T) {
        when (it) {
            //完成任务
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                fragment.showToast("完成成功")
                // Resetting mPage to 1 before requestData means the reloaded list replaces the
                // rows rather than being appended after the old ones.
                fragment.mPage = 1
                fragment.requestData()
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
