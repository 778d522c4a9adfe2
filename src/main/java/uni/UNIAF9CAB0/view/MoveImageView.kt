package uni.UNIAF9CAB0.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可拖动的悬浮图片：手指拖动跟随移动（不出父布局），轻点按普通点击处理
 */
class MoveImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Drag threshold in pixels. Movement within it still counts as a tap, so a slightly shaky
     * press does not start a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isDrag = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                isDrag = false
                isPressed = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // A drag starts only after the slop is exceeded in either axis. From then on the
                // press highlight is cleared and the gesture can no longer become a click.
                if (!isDrag && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDrag = true
                    isPressed = false
                }
                if (isDrag) {
                    moveBy(dx, dy)
                    // The start point is reset after each step, so dx/dy are the change since the
                    // last event, not since ACTION_DOWN.
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                if (!isDrag) performClick()
            }
            MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        // Every event is consumed so MOVE and UP keep arriving after DOWN.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    // 平移，限制在父布局范围内
    private fun moveBy(dx: Float, dy: Float) {
        val parentView = parent as? View ?: return
        // maxOf(0f) keeps the upper bound from going negative when the view is larger than its
        // parent. For example, a 1080 px parent and a 200 px view allow x from 0 to 880.
        val newX = (x + dx).coerceIn(0f, maxOf(0f, (parentView.width - width).toFloat()))
        val newY = (y + dy).coerceIn(0f, maxOf(0f, (parentView.height - height).toFloat()))
        // The move is done through translation by the clamped difference, so layout params are
        // left untouched.
        translationX += newX - x
        translationY += newY - y
    }

    companion object {
        /** 屏幕宽度（像素） */
        fun getScreenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels
    }
}
