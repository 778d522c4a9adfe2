/*
 * Cleans up once the swipe-off animation ends: hides the rr_all container, resets the activity's
 * couponMessage to -1 and clears app.zpFirst, while start, cancel and repeat do nothing.
 */
package uni.UNIAF9CAB0.activity

import android.animation.Animator
import android.widget.RelativeLayout
import com.zensatra.base.ext.gone
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class MainActivityCouponTouchUpListener(private val touchListener: MainActivityShowCouponClosure3) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // Hiding waits for the end, so the panel stays visible while it slides away.
        touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_all).gone()
        touchListener.mainActivity.couponMessage = -1
        app.zpFirst = false
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
