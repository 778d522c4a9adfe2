/*
 * Lets the user drag the rr_right coupon panel upward and dismiss it. ACTION_DOWN stores the raw
 * touch point, ACTION_MOVE shifts the panel by the vertical change and keeps its new top in
 * mainActivity.moveTopDistance, and ACTION_UP either slides it off or snaps it back. The touch
 * point and the distance live on mainActivity, where the snap-back listener also reads the
 * distance.
 */
package uni.UNIAF9CAB0.activity

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import uni.UNIAF9CAB0.R

class MainActivityShowCouponClosure3(val mainActivity: MainActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx: Int = (event.rawX - mainActivity.lastRawX).toInt()
                // dy is the change since the previous event, not since ACTION_DOWN, so each move
                // shifts the panel incrementally.
                val dy: Int = (event.rawY - mainActivity.lastRawY).toInt()
                // 向下越过原位置时不移动
                if (mainActivity.findViewById<RelativeLayout>(R.id.rr_right).top + dy > 0) {
                    // The rest top is treated as 0: top -20 with dy 30 would give 10, so the drag
                    // is ignored and the distance reset.
                    mainActivity.moveTopDistance = 0f
                } else {
                    // 如果上下方向的移动，则移动事件
                    mainActivity.moveTopDistance = (mainActivity.findViewById<RelativeLayout>(R.id.rr_right).top + dy).toFloat()
                    // After this layout moveTopDistance equals the panel's top, e.g. top -40 and
                    // dy -25 give -65.
                    mainActivity.findViewById<RelativeLayout>(R.id.rr_right).layout(
                        mainActivity.findViewById<RelativeLayout>(R.id.rr_right).left,
                        mainActivity.findViewById<RelativeLayout>(R.id.rr_right).top + dy,
                        mainActivity.findViewById<RelativeLayout>(R.id.rr_right).right,
                        mainActivity.findViewById<RelativeLayout>(R.id.rr_right).bottom + dy
                    )
                }
                mainActivity.lastRawX = event.rawX
                mainActivity.lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val currentBottom: Int = mainActivity.findViewById<RelativeLayout>(R.id.rr_right).bottom
                val currentTop: Int = mainActivity.findViewById<RelativeLayout>(R.id.rr_right).top
                // The distance is never positive, so abs is taken: -150 slides the panel off,
                // while -60 snaps it back.
                if (Math.abs(mainActivity.moveTopDistance) > 100) {
                    // 移动的距离大于 100，则自动移出屏幕
                    val animator = ValueAnimator.ofFloat(
                        0f, mainActivity.findViewById<RelativeLayout>(R.id.rr_right).bottom.toFloat()
                    )
                    animator.interpolator = AccelerateInterpolator()
                    animator.duration = 200
                    animator.addUpdateListener(MainActivityCouponTopUpdateListener(this, currentTop, currentBottom))
                    // Only this path adds the end listener that hides the coupon views.
                    animator.addListener(MainActivityCouponTouchUpListener(this))
                    animator.start()
                } else {
                    // 否则回弹
                    val animator = ValueAnimator.ofFloat(
                        mainActivity.moveTopDistance, 0f
                    )
                    animator.interpolator = AccelerateInterpolator()
                    animator.duration = 200
                    animator.addUpdateListener(MainActivityCouponBottomUpdateListener(this, currentBottom))
                    animator.start()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                mainActivity.lastRawX = event.rawX
                mainActivity.lastRawY = event.rawY
            }
        }
        // Returning true consumes ACTION_DOWN, which keeps the later MOVE and UP events coming to
        // this listener.
        return true
    }
}
