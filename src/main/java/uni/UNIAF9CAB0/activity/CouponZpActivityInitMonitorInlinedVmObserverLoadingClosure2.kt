/*
 * Reacts to the coupon-price request state. Loading shows the dialog. A Success with data stores
 * discountsMoney in owner.shareMoney and opens a GetMyCouponDialog built from the price fields,
 * with a callback that calls owner.viewModel.getCouponId. Error toasts any message that is not
 * empty.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.GetCouponPriceModel
import uni.UNIAF9CAB0.view.GetMyCouponDialog

class CouponZpActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val activity: BaseActivity,
    private val owner: CouponZpActivity,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // Null data skips the coupon dialog but still dismisses the loading dialog;
                // non-null data of another type throws on the cast.
                val data = t.data as GetCouponPriceModel?
                if (null != data) {
                    owner.shareMoney = data.discountsMoney
                    // discountsType becomes a boolean that is true only for 1. The last lambda
                    // reads owner.couponId when it is called, not when the dialog is built, so it
                    // sends whatever id is current at that moment.
                    GetMyCouponDialog(
                        owner,
                        owner.shareMoney,
                        data.fullSubtractMoney,
                        data.startTime,
                        data.endTime,
                        data.discountsType == 1,
                        data.activityType,
                        { owner.viewModel.getCouponId(owner.couponId) }
                    )
                        .showDialog()

                }
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
