/*
 * Receives the result of a screen opened from the coupon list: reloads page one, asks for the
 * price of any returned coupon id, then detaches the GhostFragment.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.zensatra.base.ext.GhostFragment

// Handles the result returned to the coupon list and removes the helper fragment afterwards
internal class CouponZpActivityInitListenerInlinedApplyLambda1x1(
    private val host: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val outer: CouponZpActivityInitListenerInlinedApplyLambda1
) : (Intent?) -> Unit {
    override fun invoke(result: Intent?) {
        result?.let {
            outer.owner.requestModel.pageNum = 1
            outer.owner.requestData()
            // A null or empty couponId leaves the stored id unchanged and requests no price.
            val couponId=it.getStringExtra("couponId")
            if (couponId!=null) {
                if(couponId!=""){
                    outer.owner.couponId = couponId
                    outer.owner.viewModel.getCouponPrice(outer.owner.couponId)
                }
            }
        }
        // Runs even when result is null; commitAllowingStateLoss lets the removal go through after
        // state is saved.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
