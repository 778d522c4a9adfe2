/*
 * Observer for an order-detail request, driven by VmState values. Loading shows the dialog and
 * returns early. Success copies singleModel fields into header TextViews of singleListActivity and
 * replaces its shared mutableList with the order list, then refreshes the adapter. Both Success
 * and Error dismiss the dialog and fall through to stopLoad, which gets the list, adapter, state
 * layout and refresh view.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.singleModel

/**
 * 获取订单详情的Observer，刷新页面信息和订单列表
 */

class SingleListActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val listActivity: singleListActivity,
    loadType: singleListActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast assumes every emitted value is a VmState; any other value fails here before any
        // branch runs.
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
                // Returning here skips the stopLoad call at the end, so stopLoad runs only once a
                // result or an error has arrived.
                return
            }
            is VmState.Success -> {
                // The data may be null; the reads below then fall back, for example the title
                // becomes "" and the order time becomes "暂无".
                val dataResult:singleModel?=state.data as singleModel?

                listActivity.findViewById<TextView>(R.id.title_hint).text=
                    dataResult?.recruitTitle ?: ""
                listActivity.findViewById<TextView>(R.id.order_title).text= dataResult?.salarySum ?: ""
                listActivity.findViewById<TextView>(R.id.order_pirce).text=
                    dataResult?.salaryUnit ?: ""
                // A missing timeSum shows the "暂无" placeholder instead of a blank field.
                if(dataResult?.timeSum==null){
                    listActivity.findViewById<TextView>(R.id.order_time).text="暂无"
                }else {
                    listActivity.findViewById<TextView>(R.id.order_time).text=
                        dataResult?.timeSum

                }
                listActivity.findViewById<TextView>(R.id.order_status).text=
                    dataResult?.auditStruts
                listActivity.findViewById<TextView>(R.id.time).text=
                    dataResult?.workingTime

                listActivity.findViewById<TextView>(R.id.left_count).text=
                    dataResult?.recruitNumberOfPerson

                // Clearing before addAll replaces the list rather than appending to it. A null
                // result or a null orderList leaves the list empty.
                listActivity.mutableList.clear()
                listActivity.mutableList.addAll(dataResult?.orderList?: mutableListOf())

                // A full notify is used because the whole list content was replaced.
                listActivity.adapter.notifyDataSetChanged()

                baseActivity.dismissLoadingDialog()


            }
            is VmState.Error -> {
                LogUtils.v("xxx",state.error.errorMsg)
                // An empty message shows no toast, but the dialog is still dismissed.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
            else -> return
        }
        // Reached only from the Success and Error branches.
        listActivity.stopLoad(
            listActivity.mutableList,
            listActivity.adapter,
            listActivity.findViewById(R.id.stateLayout),
            listActivity.findViewById(R.id.srl_content)
        )

    }
}
