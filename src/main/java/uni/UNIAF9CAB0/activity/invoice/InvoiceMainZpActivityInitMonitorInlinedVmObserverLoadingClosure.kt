/*
 * Observes a view-model state stream for the invoice main screen. Loading shows the base
 * activity's loading dialog. Success posts an update on the "updateInvoice" bus channel, opens the
 * invoice list screen, finishes the main activity and dismisses the dialog. Error toasts any
 * non-empty message and then dismisses the dialog.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import cody.bus.ElegantBus

class InvoiceMainZpActivityInitMonitorInlinedVmObserverLoadingClosure<T>(baseActivity: BaseActivity,mainActivity: InvoiceMainZpActivity) : Observer<T> {
    private val baseActivity = baseActivity
    private val mainActivity = mainActivity
    override fun onChanged(t: T) {
        // The cast assumes every emitted value is a VmState, and any other VmState subtype falls
        // into the empty else branch.
        when(val state = t as VmState<*>){
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data
                ElegantBus.getDefault("updateInvoice").post("更新开票")
                mainActivity.startActivity(
                    Intent(mainActivity, InvoiceListZpActivity::class.java).putExtras(
                    )
                )
                mainActivity.finish()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
