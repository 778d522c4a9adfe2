/*
 * Handles a payModel result. On success it shows the activity's loading dialog and starts the view
 * model's getSelectrecruitment request, then dismisses the BaseActivity's loading dialog. Errors
 * toast any non-empty message and also dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.model.payModel

class NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val activity: BaseActivity,
    private val pullActivity: newPullActivity2
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val it = it.data as payModel?
                pullActivity.showLoadingDialog()
                // The payModel payload is never read; a successful result only starts this
                // follow-up request.
                pullActivity.viewModel.getSelectrecruitment()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
