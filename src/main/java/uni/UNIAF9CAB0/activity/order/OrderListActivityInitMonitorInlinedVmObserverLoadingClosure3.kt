/*
 * Observes a VmState stream for the order list and merges each loaded page of orders into the
 * activity's shared mList and orderadapter. Loading shows the loading dialog and returns at once.
 * Success replaces the list on page 1 and appends to it on later pages. Error steps the page
 * counter back and shows the message. Success and Error then hand the list, the adapter, the state
 * layout and the refresh layout to stopLoad so the activity can end its refresh; any other state
 * returns without touching the views.
 */
package uni.UNIAF9CAB0.activity.order

import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.orderChineModel
import uni.UNIAF9CAB0.model.orderModel
import uni.UNIAF9CAB0.model.selectModel

class OrderListActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(private val activity: BaseActivity, private val orderActivity: orderListActivity, t: orderListActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException for anything that is not a VmState, so this observer
        // must only watch VmState sources.
        t as VmState<*>
        when {
            t is VmState.Loading -> {
                // Returning here keeps stopLoad from running while the request is still in
                // progress.
                activity.showLoadingDialog()
                return
            }
            t is VmState.Success<*> -> {
                val data: orderModel? = t.data as orderModel?
                orderActivity.total = data?.total ?: 0
                // Later pages are appended. For example, pageNum 3 with 10 items grows mList from
                // 20 to 30 entries, and the whole list is redrawn.
                if (orderActivity.pageNum != 1) {
                    var list: List<orderChineModel>? = data?.list
                    // A null list counts as empty, so addAll adds nothing instead of failing.
                    if (list == null) {
                        list = ArrayList()
                    }
                    orderActivity.mList.addAll(list)
                    orderActivity.orderadapter.notifyDataSetChanged()
                } else {
                    // Page 1 is a refresh: mList is cleared and refilled, and the adapter gets its
                    // own copy of the data through setList.
                    orderActivity.mList.clear()
                    var list: List<orderChineModel>? = data?.list
                    if (list == null) {
                        list = ArrayList()
                    }
                    orderActivity.mList.addAll(list)
                    var list1: List<orderChineModel>? = data?.list
                    if (list1 == null) {
                        list1 = ArrayList()
                    }
                    orderActivity.orderadapter.setList(list1)
                }

                val count = data?.list?.size ?: 0

                when {
                    count > 0 -> {
                        val count1 = (orderActivity.mlist[orderActivity.position] as selectModel).count
                    }
                }
                activity.dismissLoadingDialog()
            }
            t is VmState.Error -> {
                // Stepping back lets the next load request the failed page again. Page 1 stays at
                // 1.
                if (orderActivity.pageNum > 1) orderActivity.pageNum--
                LogUtils.v("xxx", t.error.errorMsg)
                // An empty message shows no toast, but the dialog is still dismissed.
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
            else -> {
                return
            }
        }
        // This is reached only after Success or Error.
        orderActivity.stopLoad(
            orderActivity.mList,
            orderActivity.orderadapter,
            orderActivity.findViewById<StateLayout>(R.id.stateLayout),
            orderActivity.findViewById<SmartRefreshLayout>(R.id.srl_content)
        )
    }
}
