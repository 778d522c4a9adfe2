/*
 * Observes a VmState whose success payload holds a phone number and dials it through
 * PhoneUtils.call. Only the BaseFragment is needed, to show and dismiss the loading dialog. Errors
 * show a non-empty message as a toast.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val fragment: BaseFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val result = value.data
                // Gson produces LinkedTreeMap for a JSON object parsed without a concrete type.
                // Any other payload shape skips the call but still dismisses the loading dialog.
                if (result is LinkedTreeMap<*, *>) {
                    // The number is read from the phoneNox key and turned into text with toString
                    // before it is dialled.
                    PhoneUtils.call(result["phoneNox"].toString())
                }
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }
}
