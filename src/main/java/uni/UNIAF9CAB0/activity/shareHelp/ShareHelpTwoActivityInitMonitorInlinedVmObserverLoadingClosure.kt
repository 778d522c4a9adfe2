/*
 * Observer for a share-link request. It shows the loading dialog while loading. On success it
 * starts recordActivitiesTwo with the app's latitude and longitude as strings, then dismisses the
 * dialog.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareLinkModel

class ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure<T> (private val baseActivity: BaseActivity,
                                      private val shareActivity: ShareHelpTwoActivity) :Observer<T>{
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                var modle=(value.data as ShareLinkModel?)
                shareActivity.viewModel.recordActivitiesTwo(app.latitude.toString(),app.longitude.toString())
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // Errors also dismiss the dialog, with a toast only for a non-empty message.
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
