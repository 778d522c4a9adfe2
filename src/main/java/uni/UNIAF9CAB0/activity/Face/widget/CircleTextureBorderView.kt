package uni.UNIAF9CAB0.activity.Face.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 圆形取景框的边框：画一圈边框，扫描时有一段弧线转动，圆下方显示提示文字
 */
class CircleTextureBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Both paints and the radius in onDraw use this one width, so the border ring sits just
     * outside the preview circle.
     */
    private val strokeWidth = dp(4f)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleTextureBorderView.strokeWidth
        color = Color.parseColor("#E5E5E5")
    }
    private val scanPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleTextureBorderView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#2191F0")
    }
    private val tipsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
        color = Color.parseColor("#333333")
    }
    private var circleWidth = 0
    private var tipsText = ""
    private var scanAngle = 0f
    private var animator: ValueAnimator? = null

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /** 圆形预览的直径（像素），边框画在它外面一圈 */
    fun setCircleTextureWidth(width: Int) {
        circleWidth = width
        invalidate()
    }

    /** 开始/停止扫描动画 */
    fun setScanEnabled(enabled: Boolean) {
        if (enabled) {
            // A second enable call while running keeps the current animator and its angle instead
            // of starting another.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 360f).apply {
                    duration = 1500
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        // The value is a Float because the animator was built with ofFloat.
                        scanAngle = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            }
        } else {
            stop()
        }
    }

    /** 设置提示文字，stopAnim 为 true 时同时停止扫描动画 */
    fun setTipsText(text: String, stopAnim: Boolean) {
        tipsText = text
        if (stopAnim) stop()
        invalidate()
    }

    /** 停止扫描动画 */
    fun stop() {
        animator?.cancel()
        // Setting it to null hides the scan arc, since onDraw checks it, and the next enable
        // starts again from 0 degrees.
        animator = null
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator repeats forever, so it is stopped here to keep it from invalidating a
        // detached view.
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a diameter has been set.
        if (circleWidth <= 0) return
        // Half the diameter plus half the stroke puts the stroke's inner edge on the preview edge.
        // For example, a 200 px diameter with an 8 px stroke gives radius 104, and the stroke
        // covers 100 to 108.
        val radius = circleWidth / 2f + strokeWidth / 2f
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, borderPaint)
        if (animator != null) {
            val rect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
            // A 90 degree arc starts at scanAngle and makes one full turn every 1500 ms.
            canvas.drawArc(rect, scanAngle, 90f, false, scanPaint)
        }
        if (tipsText.isNotEmpty()) {
            // The text baseline is 32dp below the circle, measured from the border's centre line.
            canvas.drawText(tipsText, cx, cy + radius + dp(32f), tipsPaint)
        }
    }
}
