// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

/** 可设边框色的 RelativeLayout */
open class XUIRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val border = XUILayoutBorder(this)

    fun setBorderColor(color: Int) {
        border.color = color
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        border.draw(canvas)
    }
}
