/*
 * Chooses which resume screen to open from a numeric result of a request. Loading opens the
 * loading dialog. Success starts resumeListActivity when the payload equals 1.0. For any other
 * payload it starts resumeUserActivity with a "source" extra of 1. Error toasts any non-empty
 * message. Success and Error both close the dialog.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.resume.resumeListActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity

class HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure7<T> : Observer<T> {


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
                // Comparing an Any? payload with == calls equals, so only a Double equal to 1.0
                // matches. An Int 1, the string "1" or null all go to resumeUserActivity.
                if (data == 1.0) {

                    val activity = fragment.activity
                    // If the fragment has no activity, nothing starts, but the dialog is still
                    // closed.
                    activity?.startActivity(Intent(activity, resumeListActivity::class.java).putExtras())

                } else {
                    val activity = fragment.activity
                    // The "source" extra is added only on this branch. The resumeListActivity
                    // intent carries no extras.
                    activity?.startActivity(Intent(activity, resumeUserActivity::class.java).putExtras("source" to 1))

                }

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
