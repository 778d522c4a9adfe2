/*
 * Handles a request state for the outer fragment. On Success it calls
 * outer.viewModel.getResumeNumber(), and on Error it toasts the message; the loading dialog opened
 * on Loading is closed in both end states.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class WoFragmentZp2InitDataInlinedVmObserverLoadingClosure2<T>(val mItemContent: BaseFragment, val outer: woFragmentZp2) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                mItemContent.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                it.data
                outer.viewModel.getResumeNumber()
                mItemContent.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty errorMsg skips the toast, but the dialog below is still dismissed.
                if (it.error.errorMsg != "") {
                    it.error.errorMsg.showToast()
                }
                mItemContent.dismissLoadingDialog()
            }
        }
    }

}
