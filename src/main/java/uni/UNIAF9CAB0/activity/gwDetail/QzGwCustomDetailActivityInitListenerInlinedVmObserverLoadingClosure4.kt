/*
 * Fetches a phone number and dials it. On Success, data that is a Gson LinkedTreeMap is read for
 * its phoneNox entry, which is passed to PhoneUtils.call.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class QzGwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure4<T>(private val baseActivity: BaseActivity) :
    Observer<T> {
    override fun onChanged(value: T) {
        val vmState = value as VmState<*>
        when (vmState) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                val values = vmState.data
                // Gson produces LinkedTreeMap for JSON objects parsed without a concrete type; any
                // other payload skips the call.
                if (values is LinkedTreeMap<*, *>) {
                    // A missing or null phoneNox entry becomes the string "null" through toString
                    // and is still passed to PhoneUtils.call.
                    PhoneUtils.call(values["phoneNox"].toString())
                }
                baseActivity.dismissLoadingDialog()
           }
            is VmState.Error -> {
                if (vmState.error.errorMsg!=""){
                    vmState.error.errorMsg.showToast()
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
