// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * 依附在某个 View 下方的文字列表，点选后回调并关闭
 */
open class AttachListPopupView(
    context: Context,
    private val data: Array<String>,
    private val iconIds: IntArray?,
    private val listener: OnSelectListener?
) : BasePopupView(context) {

    override fun getWindowGravity(): Int = Gravity.TOP or Gravity.START

    override fun onCreate() {
        val density = resources.displayMetrics.density
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 6 * density
        }
        data.forEachIndexed { i, text ->
            val item = TextView(context)
            item.text = text
            item.textSize = 15f
            item.setTextColor(Color.parseColor("#333333"))
            item.gravity = Gravity.CENTER_VERTICAL
            item.setPadding((16 * density).toInt(), (12 * density).toInt(), (24 * density).toInt(), (12 * density).toInt())
            iconIds?.getOrNull(i)?.let {
                item.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
                item.compoundDrawablePadding = (8 * density).toInt()
            }
            item.setOnClickListener {
                listener?.onSelect(i, text)
                dismiss()
            }
            list.addView(item)
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        addView(scroll)
    }

    override fun onApplyWindow(window: Window) {
        val anchor = atView ?: return
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        val attrs = window.attributes
        attrs.x = loc[0]
        attrs.y = loc[1] + anchor.height
        window.attributes = attrs
    }
}
