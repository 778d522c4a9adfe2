/*
 * Observer for a settlement request. Loading shows the dialog. Success shows the "结算成功" toast,
 * reloads through initData and dismisses the dialog. Error shows a toast only for a non-empty
 * message and always dismisses the dialog. Unlike the order-detail observer, it never calls
 * stopLoad.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

/**
 * 订单结算结果的Observer
 */

class SingleListActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val listActivity: singleListActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                 showToast("结算成功")
                // Reloading through initData refreshes the page with the settled order's new
                // state.
                listActivity.initData()
                baseActivity.dismissLoadingDialog()


            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }

    }
}
