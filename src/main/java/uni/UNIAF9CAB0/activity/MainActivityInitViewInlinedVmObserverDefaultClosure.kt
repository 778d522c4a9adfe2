/*
 * Observes the share-link request. When it succeeds with a payload, it sets three share URLs on
 * api. Loading is ignored, and errors with a non-empty message are toasted.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.CommonShareUrlModel

class MainActivityInitViewInlinedVmObserverDefaultClosure<T>(
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
            }

            is VmState.Success<*> -> {
                val data = it.data as CommonShareUrlModel?
                if (data != null) {
                    api.coupleShareUrl = data.coupon
                    // A recruit id is appended to these prefixes later; release gets
                    // "/#/?recruitId=", while recruitDetail gets "#/?recruitId=" with no leading
                    // slash.
                    api.pushShareUrl = data.release + "/#/?recruitId="
                    api.shareGwUrl = data.recruitDetail + "#/?recruitId="
                }

            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
            }
        }
    }
}
