/*
 * Reacts to view-model state changes for the message screen. A loading state shows the loading
 * dialog. A success clears the text box, sets isToEnd and reloads the message list. An error shows
 * its message, and both end states close the dialog.
 */
package uni.UNIAF9CAB0.activity

import android.widget.EditText
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R

class SenMessageActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity, private val messageActivity: senMessageActivity)
 : Observer<T> {
    override fun onChanged(t: T) {
        // Every emitted value must be a VmState; any other type makes this cast throw.
        val vmState = t as VmState<*>
        when (vmState) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                vmState.data
                messageActivity.findViewById<EditText>(R.id.eit).setText("")
                messageActivity.isToEnd=true
                messageActivity.getMessageList();


                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (vmState.error.errorMsg != "") {
                    showToast(vmState.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
