/*
 * Observes a VmState with a loading dialog that is shown on Loading and dismissed after both
 * Success and Error. Success silently reloads the fragment through initData, with no toast. Error
 * shows a non-empty message as a toast.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure13<T>(
    private val fragment: BaseFragment,
    private val frament: taskListFrament
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val result = value.data
                // The payload is not read; any success triggers a full reload.
                frament.initData()
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }
}
