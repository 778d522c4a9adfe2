/*
 * Turns each view-model state it observes into UI feedback: a loading dialog while work runs, then
 * on success a toast and finishing the owner screen, or on error a message toast, with the dialog
 * dismissed in both outcomes.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class PullPayActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val activity: BaseActivity,

    private val owner: pullPayActivity) : Observer<T> {
    override fun onChanged(value: T) {
        // A null value matches no branch and is ignored, while a non-VmState value makes this cast
        // throw.
        val resultState = value as VmState<*>?
        when (resultState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()

            }
            is VmState.Success -> {
                val data = resultState.data
                showToast("操作成功")
                owner.finish("type" to 1)
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = resultState.error

                // An empty error message shows no toast, but the dialog is still dismissed.
                if(error.errorMsg != "")showToast(error.errorMsg)

                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }

}
