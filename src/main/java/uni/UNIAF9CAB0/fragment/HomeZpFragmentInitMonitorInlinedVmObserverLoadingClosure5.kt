/*
 * Handles a resume submission. Success ignores the payload, shows a confirmation toast, calls
 * oneFrontPage and closes the loading dialog. Loading opens that dialog. Error toasts any
 * non-empty message and closes it.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure5<T> : Observer<T> {

    val baseFragment: BaseFragment
    val fragment: homeZpFragment

    constructor(it: BaseFragment, fragment: homeZpFragment) {
        this.baseFragment = it
        this.fragment = fragment
    }

    override fun onChanged(it: T) {

        when (it) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = it.data

                // The toast comes before oneFrontPage, and neither step depends on the payload.
                fragment.showToast("投递简历成功")

                fragment.oneFrontPage()

                baseFragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                val error = it.error.errorMsg
                // An empty error message shows no toast, but the dialog is still closed.
                if (error != "") {
                    showToast(error)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
