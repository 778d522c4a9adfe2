/*
 * Observes a delete or cancel request for ToOrderDetailActivity. On success it first broadcasts
 * recruitId on the updateQzSingleData ElegantBus channel, then either closes the screen or reloads
 * the order. Both Success and Error hide the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

// 删除/取消观察者
class ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val activity: BaseActivity,
    private val detailActivity: ToOrderDetailActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        when (val state = value as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val it = state.data
                ElegantBus.getDefault("updateQzSingleData").post(detailActivity.recruitId)
                // If both flags are set, isCancer wins. For example, isCancer=false and
                // isDelete=true shows 删除成功 and finishes. With neither flag set, the screen stays
                // open and toOrderDetail(orderId) refreshes it.
                if (detailActivity.isCancer || detailActivity.isDelete) {
                    if (detailActivity.isCancer) showToast("取消成功") else showToast("删除成功")
                    detailActivity.finish()
                } else {
                    detailActivity.viewModel.toOrderDetail(detailActivity.orderId)
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // A blank message skips only the toast.
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
