/*
 * Drives the resume shortcut on the share-help screen from a VmState stream. A loading state shows
 * the base activity's loading dialog. A successful result opens resumeDetailsActivity or
 * resumeUserActivity, chosen by the returned data. An error shows its message as a toast, and both
 * end states close the dialog.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.resume.resumeDetailsActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity

//监听跳转到完善简历
class ShareHelpActivityInitListenerInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: ShareHelpActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // The test uses equals against the Double 1.0. Data of 1.0 opens
                // resumeDetailsActivity, while 2.0, null or any other value opens
                // resumeUserActivity with source set to 1.
                if (it.data == 1.0) {
                    activity.startActivity(
                        Intent(activity, resumeDetailsActivity::class.java).putExtras()
                    )
                } else {
                    activity.startActivity(
                        Intent(activity, resumeUserActivity::class.java).putExtras(
                            "source" to 1
                        )
                    )
                }
                // The dialog is dismissed only after startActivity has been called, so it stays up
                // until the next screen is requested.
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty errorMsg produces no toast, but the dialog is still dismissed below.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
