/*
 * Observes a VmState and, on Success, opens a jdProgressDialog over the order activity with the
 * returned data as a list of jdProgressModel. Loading shows the loading dialog. Error shows any
 * non-empty message, and both outcomes dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity.order

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.jd.jdProgressDialog
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class OrderListActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(private val activity: BaseActivity, private val orderActivity: orderListActivity) : Observer<T> {
    override fun onChanged(t: T) {
        t as VmState<*>
        when {
            t is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            t is VmState.Success<*> -> {
                val data = t.data

                // Null data opens no dialog, but the loading dialog is still dismissed.
                data?.let {
                    // Data that is not a MutableList throws here. The element type is not checked
                    // at runtime.
                    jdProgressDialog(orderActivity, it as MutableList<jdProgressModel>).show()
                }

                activity.dismissLoadingDialog()
            }
            t is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
            else -> {

            }
        }
    }
}
