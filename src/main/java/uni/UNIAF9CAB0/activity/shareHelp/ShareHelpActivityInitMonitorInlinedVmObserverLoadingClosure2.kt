/*
 * Chains one request into another. When the observed request succeeds, its result is ignored and
 * recordActivities is called with the app's stored latitude and longitude as strings. A loading
 * dialog covers the first request, and an error with a non-empty message is toasted.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app

class ShareHelpActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val activity: ShareHelpActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // The coordinates are passed through toString, so they reach recordActivities as
                // text. The dialog is dismissed right after the call is made, not when
                // recordActivities completes.
                activity.viewModel.recordActivities(
                    app.latitude.toString(),
                    app.longitude.toString()
                )
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
