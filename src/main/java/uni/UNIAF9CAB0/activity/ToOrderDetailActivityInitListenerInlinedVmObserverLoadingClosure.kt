/*
 * LiveData observer that shows and hides a BaseActivity's loading dialog according to VmState
 * values. On success, it dials the number stored under the phoneNox key of the result map using
 * PhoneUtils.call.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class ToOrderDetailActivityInitListenerInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Any other value leaves the loading dialog as it is.
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The result carries the number to dial under "phoneNox"
                (t.data as? LinkedTreeMap<*, *>)?.let {
                    // If data is not a LinkedTreeMap, nothing is dialled. If the key is missing,
                    // toString() on the null lookup gives the text "null", and that text is passed
                    // on as the number.
                    val phoneNo = it["phoneNox"].toString()
                    PhoneUtils.call(phoneNo)
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty errorMsg shows no toast, but the dialog is dismissed in both cases.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
