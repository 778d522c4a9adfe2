/*
 * Maps each state of a task request to the loading dialog and error toast, and on success re-runs
 * the outer fragment's initData so the list shows the change.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

/**
 * Observes a task request and reloads the fragment's data when it succeeds.
 */
class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure5<T>(private val fragment: BaseFragment, val outer: taskListFrament) : Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                // The response body is ignored; only the fact of success triggers the reload.
                outer.initData()
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    //toast错误提示信息
                    showToast(state.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }


}
