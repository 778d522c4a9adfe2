/*
 * Animates the snap-back of the rr_right panel: each frame puts its top at the animated value and
 * its bottom that far from currentBottom, so the panel keeps its height.
 */
package uni.UNIAF9CAB0.activity

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import uni.UNIAF9CAB0.R

class MainActivityCouponBottomUpdateListener(private val touchListener: MainActivityShowCouponClosure3, private val currentBottom: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue: Float = valueAnimator.animatedValue as Float
        // With moveTopDistance -60 and currentBottom 940, the bottom is 940 at value -60 and 1000
        // at value 0.
        touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_right).layout(
            touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_right).left,
            animatedValue.toInt(),
            touchListener.mainActivity.findViewById<RelativeLayout>(R.id.rr_right).right,
            (currentBottom - (touchListener.mainActivity.moveTopDistance - animatedValue)).toInt()
        )
    }

}
