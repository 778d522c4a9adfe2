/*
 * Handles VmState like the take-down observer does, except that Success toasts, calls updateData
 * and closes the details page instead of reloading it.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

/**
 * Observes the delete request: shows the loading dialog, then closes the details page on success.
 **/
class PublishDetailsActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(private val baseActivity: BaseActivity, private val detailsActivity: publishDetailsActivity) : Observer<T>{
    override fun onChanged(t: T) {
        // A null or non-VmState value throws on this unchecked cast.
        when(val state = t as VmState<*>){
            is VmState.Loading ->{
                baseActivity.showLoadingDialog()
            }
            is VmState.Success ->{
                state.data
                showToast("删除成功");
                detailsActivity.updateData()
                detailsActivity.finish()
                baseActivity.dismissLoadingDialog()

            }
            is VmState.Error->{
                // An empty message skips only the toast; the dialog is dismissed either way.
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                baseActivity.dismissLoadingDialog()

            }
        }
    }

}
