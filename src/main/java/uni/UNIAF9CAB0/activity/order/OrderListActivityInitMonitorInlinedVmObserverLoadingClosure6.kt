/*
 * Fills the per-status counters in the activity's selector list from an agencyModel. Positions 0
 * to 4 of mlist receive receivedOrders, arrived, atWork, toBeSettled and accomplish, in that
 * order, and then adapter redraws. mlist must hold at least five selectModel entries. Fewer
 * entries throw IndexOutOfBoundsException, and another type throws ClassCastException.
 */
package uni.UNIAF9CAB0.activity.order

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.agencyModel
import uni.UNIAF9CAB0.model.selectModel

class OrderListActivityInitMonitorInlinedVmObserverLoadingClosure6<T>(private val activity: BaseActivity, private val orderActivity: orderListActivity) : Observer<T> {
    override fun onChanged(t: T) {
        t as VmState<*>
        when {
            t is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            t is VmState.Success<*> -> {
                // Null data sets all five counts to 0 through the elvis defaults below.
                val data: agencyModel? = t.data as agencyModel?
                val selectModel: selectModel = orderActivity.mlist[0] as selectModel
                selectModel.count = data?.receivedOrders ?: 0

                val selectModel1: selectModel = orderActivity.mlist[1] as selectModel
                selectModel1.count = data?.arrived ?: 0

                val selectModel2: selectModel = orderActivity.mlist[2] as selectModel
                selectModel2.count = data?.atWork ?: 0

                val selectModel3: selectModel = orderActivity.mlist[3] as selectModel
                selectModel3.count = data?.toBeSettled ?: 0

                val selectModel4: selectModel = orderActivity.mlist[4] as selectModel
                selectModel4.count = data?.accomplish ?: 0
                // A single notify after all five counts are set redraws the selector once.
                orderActivity.adapter.notifyDataSetChanged()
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
