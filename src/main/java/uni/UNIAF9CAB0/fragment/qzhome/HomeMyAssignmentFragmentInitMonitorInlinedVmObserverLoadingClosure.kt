/*
 * Watches the state of a phone-number request. Loading shows the fragment's loading dialog.
 * Success dials the "phoneNox" entry when the payload is a Gson LinkedTreeMap. Error shows a toast
 * when its message is non-empty. Both Success and Error dismiss the dialog.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure<T> (private val baseFragment: BaseFragment)  : Observer<T> {

    override fun onChanged(it: T) {
        when (it) {
            //拨打联系电话
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = it.data
                if (data is LinkedTreeMap<*, *>) {
                    // If the key is absent, Kotlin's toString on null yields the text "null", and
                    // that text is what gets dialed.
                    PhoneUtils.call((data["phoneNox"]).toString())
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
