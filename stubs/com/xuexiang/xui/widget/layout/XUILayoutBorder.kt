// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.layout

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** 边框：颜色非 0 时沿控件边缘画 1dp 描边 */
internal class XUILayoutBorder(private val view: View) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = view.resources.displayMetrics.density
    }

    var color = 0
        set(value) {
            field = value
            view.invalidate()
        }

    fun draw(canvas: Canvas) {
        if (color == 0) return
        paint.color = color
        val half = paint.strokeWidth / 2
        canvas.drawRect(half, half, view.width - half, view.height - half, paint)
    }
}
