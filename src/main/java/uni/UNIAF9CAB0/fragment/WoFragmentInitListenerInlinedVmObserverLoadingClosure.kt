/*
 * Observes the resume query state. Loading shows the fragment's loading dialog. Success opens the
 * resume list or the resume editor, and Error shows the message. Both end states close the dialog;
 * values of any other type are ignored.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer

import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.activity.resume.resumeListActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity

/**
 * 简历信息查询结果监听
 */
class WoFragmentInitListenerInlinedVmObserverLoadingClosure<T>(
    private val baseFragment: BaseFragment,
    private val owner: woFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                // Only a data value equal to 1.0 opens the list. Any other value, including null,
                // opens resumeUserActivity with "source" 1.
                if (it.data == 1.0) {
                    owner.startActivity<resumeListActivity>()
                } else {
                    owner.startActivity<resumeUserActivity>("source" to 1)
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
