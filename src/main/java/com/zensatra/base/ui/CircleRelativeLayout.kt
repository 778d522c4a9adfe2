/*
 * Paints a filled, anti-aliased circle in the layout's own color behind its children. The color
 * comes from the CircleRelativeLayoutLayout attributes or from setColor, which stores it,
 * refreshes the split RGB array and invalidates so onDraw repaints.
 */
package com.zensatra.base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.zensatra.base.R

class CircleRelativeLayout : RelativeLayout {
    private var color = 0

    /**
     * 未在绘制中使用
     */
    private var backgroundAlpha = 0
    private var colors: IntArray? = null

    constructor(context: Context?) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        // ViewGroups skip onDraw by default, so this flag must be cleared for the circle to be
        // painted.
        setWillNotDraw(false)
    }

    /**
     * 获取自定义控件的属性值
     */
    private fun init(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleRelativeLayoutLayout
        )
        color = ta.getColor(R.styleable.CircleRelativeLayoutLayout_background_color, 0)
        backgroundAlpha = ta.getInteger(R.styleable.CircleRelativeLayoutLayout_background_alpha, 100)
        setColors()
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.isAntiAlias = true
        // Center and radius both come from the width, so the diameter equals the width and the
        // circle touches the top edge; on a 200x300 view it spans y 0 to 200.
        canvas.drawCircle(
            width / 2f,
            width / 2f,
            width / 2f, paint
        )
        // Children are drawn afterwards in dispatchDraw, so they sit on top of the circle.
        super.onDraw(canvas)
    }

    fun setColor(color: Int) {
        this.color = color
        setColors()
        invalidate()
    }


    fun setAlhpa(alhpa: Int) {
        backgroundAlpha = alhpa
        invalidate()
    }

    /**
     * 拆分颜色的 RGB 分量，未在绘制中使用
     */
    private fun setColors() {
        colors = IntArray(3)
        // Example: color 0xFF3366CC gives 51, 102 and 204; the alpha byte is dropped.
        colors!![0] = (color and 0x00ff0000) shr 16
        colors!![1] = (color and 0x0000ff00) shr 8
        colors!![2] = (color and 0x000000ff)
    }
}
