/*
 * Observes a request for woFragmentQz and shows the fragment's loading dialog while it runs. On
 * success the returned value picks the next screen, and the dialog is dismissed on both success
 * and error. Errors with a non-empty message are also shown as a toast.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.resume.resumeDetailsActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity

class WoFragmentQzInitDataInlinedVmObserverLoadingClosure<T>(private val fragment: BaseFragment, private val qz: woFragmentQz): Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                //请求成功 状态回调的数据
                val listData = value.data
                // data is untyped here, so this is an equals check: only a Double 1.0 opens
                // resumeDetailsActivity, while an Int 1 or the text "1.0" goes to
                // resumeUserActivity with source 1.
                if (listData == 1.0) {
                    // If the fragment has no activity, no screen opens, but the loading dialog is
                    // still dismissed below.
                    qz.activity?.let { activity ->
                        activity.startActivity(Intent(activity, resumeDetailsActivity::class.java).putExtras())
                    }
                } else {
                    qz.activity?.let { activity ->
                        activity.startActivity(Intent(activity, resumeUserActivity::class.java).putExtras("source" to 1))
                    }
                }
                // Dismissing after navigation keeps the dialog up until the new screen has been
                // started.
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = value.error
                if (error.errorMsg != "") {
                    showToast(error.errorMsg)
                }
                fragment.dismissLoadingDialog()

            }
        }
    }
}
