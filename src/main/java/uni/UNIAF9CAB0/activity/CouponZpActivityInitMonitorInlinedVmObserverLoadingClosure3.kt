/*
 * On success, shows a toast, reloads the coupon list from page 1 and opens CouponManagerActivity;
 * on error, toasts any message that is not empty. Both outcomes dismiss the loading dialog that
 * Loading showed.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class CouponZpActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val activity: BaseActivity,
    private val owner: CouponZpActivity,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                t.data
                showToast("领取成功")
                // Resetting pageNum first makes the reload a first-page request, which the page
                // observer in this package treats as a replace rather than an append.
                owner.requestModel.pageNum =1
                owner.requestData()
                owner.startActivity(Intent(owner, CouponManagerActivity::class.java).putExtras())
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
