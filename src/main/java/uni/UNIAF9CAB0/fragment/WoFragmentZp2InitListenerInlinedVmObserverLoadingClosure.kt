/*
 * Turns the result of a check into navigation from the outer fragment. On Success, non-null data
 * opens pullPayPriceActivity or pullEnterNewActivity, and null data opens nothing. On Error, a
 * non-empty message is toasted. The loading dialog is closed in both end states.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.pullEnterNewActivity
import uni.UNIAF9CAB0.activity.pullPayPriceActivity

class WoFragmentZp2InitListenerInlinedVmObserverLoadingClosure<T>(val mItemContent: BaseFragment, val outer: woFragmentZp2) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                mItemContent.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = it.data
                if (data != null) {
                    // The data is compared by its string form, so a Double 1.0 matches, while an
                    // Int 1 gives "1" and falls through to pullEnterNewActivity.
                    if (data.toString() == "1.0") {
                        outer.startActivity<pullPayPriceActivity>()
                    } else {
                        outer.startActivity<pullEnterNewActivity>()
                    }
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
