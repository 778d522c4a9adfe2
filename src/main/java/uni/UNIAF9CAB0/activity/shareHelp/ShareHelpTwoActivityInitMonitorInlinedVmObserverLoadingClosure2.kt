/*
 * Observer that routes the user once the observed request succeeds. It shows the loading dialog
 * while loading, opens resumeDetailsActivity or resumeUserActivity depending on the returned
 * value, and then dismisses the dialog.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.resume.resumeDetailsActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity
import android.content.Intent
import com.zensatra.base.ext.putExtras

class ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure2<T> (private val baseActivity: BaseActivity,
                                   private val shareActivity: ShareHelpTwoActivity) :Observer<T>{
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                // The payload is compared with the Double 1.0, so only a Double payload of 1.0
                // matches. An Int 1, the string "1" or null goes to resumeUserActivity.
                if(value.data==1.0){
                    shareActivity.startActivity(Intent(shareActivity,resumeDetailsActivity::class.java).putExtras())
                }else{
                    // This branch passes the extra "source" set to 1, while the
                    // resumeDetailsActivity branch passes no pairs.
                    shareActivity.startActivity(Intent(shareActivity,resumeUserActivity::class.java).putExtras("source" to 1))
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
