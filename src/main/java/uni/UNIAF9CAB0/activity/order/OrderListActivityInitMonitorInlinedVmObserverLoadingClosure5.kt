/*
 * Handles the result of submitting a complaint. On Success it shows a confirmation toast, reloads
 * the order list from the first page and closes complainOrderDialog if one is held. Error shows
 * any non-empty message, and every outcome except Loading dismisses the loading dialog.
 */
package uni.UNIAF9CAB0.activity.order

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class OrderListActivityInitMonitorInlinedVmObserverLoadingClosure5<T>(private val activity: BaseActivity, private val orderActivity: orderListActivity) : Observer<T> {
    override fun onChanged(t: T) {
        t as VmState<*>
        when {
            t is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            t is VmState.Success<*> -> {
                t.data
                showToast("申诉提交成功")
                // pageNum is reset before initData, so the list observer takes its page-1 branch
                // and replaces the list instead of appending to it.
                orderActivity.pageNum = 1
                orderActivity.initData()
                // The safe call does nothing when no complaint dialog is held.
                orderActivity.complainOrderDialog?.dismiss()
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
