/*
 * Draws a filled, anti-aliased circle in a configurable color as the layout's backdrop, with
 * children drawn over it; the color comes from XML attributes or from setColor.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import uni.UNIAF9CAB0.R

/**
 * fun:带圆点的布局
 */
class CircleRelativeLayout : RelativeLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        // A ViewGroup skips onDraw unless this is cleared, so the circle would not appear.
        setWillNotDraw(false)
    }

    /**
     * 初始化
     */
    private fun init(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleRelativeLayoutLayout)
        // A missing color defaults to 0, which is fully transparent.
        color = array.getColor(1, 0)
        alpha = array.getInteger(0, 100)
        setColors()
        array.recycle()
    }

    private var color = 0
    private var colors: IntArray? = null
    private var alpha = 0

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.isAntiAlias = true //要启用防锯齿
        // Width alone sets center and radius: width 100 gives a circle at (50, 50) with radius 50.
        val center: Float = (width.toFloat() / 2)
        canvas.drawCircle(center, center, center, paint)
        super.onDraw(canvas)
    }

    fun setColor(color: Int) {
        this.color = color
        setColors()
        invalidate()
    }

    fun setAlhpa(alhpa: Int) {
        this.alpha = alhpa
        invalidate()
    }

    private fun setColors() {
        // For example, 0xFF336699 splits into r=51, g=102, b=153.
        val color32 = color and 0x00FFFFFF
        val r = (color32 and 0xFF0000) shr 16
        val g = (color32 and 0xFF00) shr 8
        val b = (color32 and 0xFF)
        colors = intArrayOf(r, g, b)
    }
}
