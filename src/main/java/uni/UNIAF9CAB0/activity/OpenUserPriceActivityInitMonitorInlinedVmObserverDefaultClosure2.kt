/*
 * Observes a `VmState` stream. On success it saves the wallet value in shared preferences under
 * "isWallet", and on error it toasts the message. Loading is ignored.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class OpenUserPriceActivityInitMonitorInlinedVmObserverDefaultClosure2<T> : Observer<T> {//默认接收
    override fun onChanged(t: T) {

        when (val it = t as VmState<*>) {
            is VmState.Loading -> {

            }
            is VmState.Success -> {
                // The data must be a `Double`, or the cast throws. For example, 12.5 is stored as
                // "12.5".
                SPUtils.getInstance().put("isWallet", (it.data as Double).toString())
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    it.error.errorMsg?.let { showToast(it) }
                }
            }
        }
    }
}
