/*
 * Observes a second view-model request and opens myResumeDetailsActivity with the same "resumeId"
 * and "id" extras on any Success, without reading what the payload contains. Loading and Error
 * behave as in the other observers: the loading dialog is shown, then dismissed, with a toast only
 * for a non-empty error message.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

class SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure2<T>(
    internal val baseActivity: BaseActivity,
    internal val suggestActivity: SuggestResumeListActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                it.data
                // Navigation happens before the loading dialog is dismissed on the next step.
                suggestActivity.startActivity<myResumeDetailsActivity>(
                    Pair(
                        "resumeId",
                        suggestActivity.resume_id
                    ), Pair("id", suggestActivity.user_id))

                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
