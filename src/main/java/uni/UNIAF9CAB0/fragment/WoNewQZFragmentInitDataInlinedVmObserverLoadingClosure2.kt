/*
 * Routes the outer woNewQZFragment to one of two resume screens by a request's result. It opens
 * resumeDetailsActivity when the data equals 1.0, and otherwise resumeUserActivity with the extra
 * "source" set to 1. Error toasts a non-empty message, and both end states close the loading
 * dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.resume.resumeDetailsActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity

class WoNewQZFragmentInitDataInlinedVmObserverLoadingClosure2<T>(val mItemContent: BaseFragment, val outer: woNewQZFragment) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                mItemContent.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Unlike a string compare, this equality needs a Double: a boxed 1.0 matches, but
                // an Int 1 or null takes the else branch.
                if (it.data == 1.0) {
                    outer.startActivity<resumeDetailsActivity>()
                } else {
                    outer.startActivity<resumeUserActivity>(Pair("source",1),)
                }
                mItemContent.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    it.error.errorMsg.showToast()
                }
                mItemContent.dismissLoadingDialog()
            }
        }
    }

}
