/*
 * Observes a coupon-list request. Loading shows the dialog. Success stores isUserNeckWidth on
 * MainActivity and, only when it is "1", sets couponMessage to 1, then calls
 * setFirstMessageInfo(true) and showCoupon in that order. Errors toast any non-empty message, and
 * both outcomes dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.GetCouponListModel

class MainActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val activity: BaseActivity,
    private val mainActivity: MainActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = it.data as GetCouponListModel?
                if (data != null) {
                    mainActivity.isUserNeckWidth = data.isUserNeckWidth
                    // Any value other than "1", including null, leaves couponMessage and the
                    // coupon display untouched.
                    if (mainActivity.isUserNeckWidth == "1") {
                        mainActivity.couponMessage = 1
                        mainActivity.setFirstMessageInfo(true)
                        mainActivity.showCoupon()
                    }
                }

                // Runs even when the payload is null.
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
