/*
 * Handles a queryProfitModel result. It shows the loading dialog while the request is loading. On
 * success, when the payload's string form equals "1", it calls the activity view model's upData
 * with app.payId and 1. Success and error both dismiss the loading dialog, and errors with a
 * non-empty message are toasted.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.queryProfitModel

class NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pullActivity: newPullActivity2
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val it = it.data as queryProfitModel?
                if (it.toString() == "1") {
                    pullActivity.viewModel.upData(app.payId, 1)
                }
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
