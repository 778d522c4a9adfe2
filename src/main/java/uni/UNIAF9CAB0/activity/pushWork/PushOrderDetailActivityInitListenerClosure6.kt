/*
 * Click handler that opens the coupon picker for the last price query and re-runs that query with
 * the coupon the user picks.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import uni.UNIAF9CAB0.view.CouponSelectListDialog

internal class PushOrderDetailActivityInitListenerClosure6(private val pushActivity: PushOrderDetailActivity) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        // The picker stays closed until a price query has filled pushQueryResponseModel, and also
        // when its couponMap has a null or empty isUse list.
        if (pushActivity.pushQueryResponseModel == null) return
        if (pushActivity.pushQueryResponseModel!!.couponMap.isUse == null || pushActivity.pushQueryResponseModel!!.couponMap.isUse.size <= 0) return
        CouponSelectListDialog(
            pushActivity,
            pushActivity.pushQueryResponseModel!!.couponMap,
            pushActivity.mCouponId,
        { item ->
            if (item == "") {
                // An empty item means no coupon, so the id is cleared and isCoupon becomes "2";
                // any other item is stored with isCoupon "1".
                pushActivity.mCouponId = ""
                pushActivity.requestModel.isCoupon = "2"
            } else {
                pushActivity.requestModel.isCoupon = "1"
                pushActivity.mCouponId = item
            }
            pushActivity.pushQueryMoney()
        }).showDialog()
    }
}
