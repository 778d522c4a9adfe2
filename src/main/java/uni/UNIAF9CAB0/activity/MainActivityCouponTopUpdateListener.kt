/*
 * Slides the rr_right panel upward during the swipe-off animation by subtracting the animated
 * value from the top and bottom captured at release.
 */
package uni.UNIAF9CAB0.activity

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import uni.UNIAF9CAB0.R

class MainActivityCouponTopUpdateListener(private val touchListener: MainActivityShowCouponClosure3, private val currentTop: Int, private val currentBottom: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The value runs from 0 to the bottom at release, so the last frame puts the bottom edge
        // at 0: top -150 and bottom 850 end at -1000 and 0.
        val animatedValue: Float = valueAnimator.animatedValue as Float
        // 向上移出屏幕
        touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_right).layout(
            touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_right).left,
            (currentTop - animatedValue).toInt(),
            touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_right).right,
            (currentBottom - animatedValue).toInt()
        )
    }

}
