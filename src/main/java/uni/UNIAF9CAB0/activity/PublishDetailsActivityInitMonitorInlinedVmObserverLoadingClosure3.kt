/*
 * Reacts to each VmState of a request on the details screen. Loading shows the dialog. Success
 * toasts, refreshes and reloads the detail. Error toasts any message. Both end states dismiss the
 * dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

/**
 * Observes the take-down request: shows the loading dialog, then refreshes the details on success.
 **/
class PublishDetailsActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(private val baseActivity: BaseActivity, private val detailsActivity: publishDetailsActivity) : Observer<T>{
    override fun onChanged(t: T) {
        // The cast is unchecked, so a null or non-VmState value throws here.
        when(val state = t as VmState<*>){
            is VmState.Loading ->{
                baseActivity.showLoadingDialog()
            }
            is VmState.Success ->{
                state.data
                showToast("下架成功");
                detailsActivity.updateData()
                // Reloads the detail for the same recruitId after the change.
                detailsActivity.viewModel.recruitDetail(detailsActivity.recruitId)
                baseActivity.dismissLoadingDialog()

            }
            is VmState.Error->{
                // An empty message skips only the toast; the dialog is still dismissed.
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                baseActivity.dismissLoadingDialog()

            }
        }
    }

}
