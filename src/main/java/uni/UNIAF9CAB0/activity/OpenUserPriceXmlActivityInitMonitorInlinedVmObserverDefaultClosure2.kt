/*
 * Records whether the user's wallet is open. A successful result must carry a Double, whose string
 * form is saved under "isWallet" for the payment menu to compare against "1.0". Errors with a
 * non-empty message are toasted, and loading is ignored.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class OpenUserPriceXmlActivityInitMonitorInlinedVmObserverDefaultClosure2<T : Any> : Observer<T> {
    override fun onChanged(value:  T) {
        when (value) {
            is VmState.Loading -> {
                //什么也不做
            }
            is VmState.Error -> {
                val error: VmState.Error = value
                if(error.error.errorMsg != "")
                    showToast(error.error.errorMsg)
            }
            is VmState.Success<*> -> {
                SPUtils.getInstance().put("isWallet", (value.data as Double).toString())
            }
        }
    }
}
