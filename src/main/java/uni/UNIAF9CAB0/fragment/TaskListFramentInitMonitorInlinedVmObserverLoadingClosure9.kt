/*
 * Reacts to view-model state for the task list fragment: Loading shows the loading dialog, Success
 * shows a fixed toast and refreshes the online settlement dialog, and Error toasts any non-empty
 * message. Both outcomes then dismiss the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer

import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure9<T>(
    private val baseFragment: BaseFragment,
    private val taskListFrament: taskListFrament
) : Observer<T> {

    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {

                   taskListFrament.showToast("修改成功")

                // Does nothing if Closure8 never opened the online dialog.
                taskListFrament.oneLinePayDialog?.changePrice()

                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg!="")
                    showToast(state.error.errorMsg)

                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
