// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.popupwindow

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** 气泡提示：在锚点控件上方/下方弹出一段文字 */
class ViewTooltip private constructor(private val anchor: View) {

    enum class Position { TOP, BOTTOM }

    private var position = Position.TOP
    private var clickToHide = false
    private var color = Color.DKGRAY
    private var textColor = Color.WHITE
    private var autoHide = false
    private var duration = 0L
    private var text: CharSequence = ""

    fun position(position: Position) = apply { this.position = position }

    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

    fun color(color: Int) = apply { this.color = color }

    fun textColor(textColor: Int) = apply { this.textColor = textColor }

    fun autoHide(autoHide: Boolean, duration: Long) = apply {
        this.autoHide = autoHide
        this.duration = duration
    }

    fun text(text: CharSequence) = apply { this.text = text }

    /** 显示提示，返回弹窗 */
    fun show(): PopupWindow {
        val context = anchor.context
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        val tv = TextView(context).apply {
            text = this@ViewTooltip.text
            setTextColor(textColor)
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(this@ViewTooltip.color)
                cornerRadius = pad.toFloat()
            }
        }
        val popup = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = clickToHide
        if (clickToHide) tv.setOnClickListener { popup.dismiss() }
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val yOff = if (position == Position.TOP) -(anchor.height + tv.measuredHeight) else 0
        popup.showAsDropDown(anchor, 0, yOff)
        if (autoHide) anchor.postDelayed({ popup.dismiss() }, duration)
        return popup
    }

    companion object {
        @JvmStatic
        fun on(view: View) = ViewTooltip(view)
    }
}
