// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView

/**
 * 居中的加载框：转圈 + 文字
 */
open class LoadingPopupView(context: Context, private val title: CharSequence?) : BasePopupView(context) {

    override fun onCreate() {
        val density = resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.setPadding(pad, pad, pad, pad)
        box.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = 10 * density
        }
        box.addView(ProgressBar(context))
        if (!title.isNullOrEmpty()) {
            box.addView(TextView(context).apply {
                text = title
                setTextColor(Color.WHITE)
                setPadding(0, (10 * density).toInt(), 0, 0)
            })
        }
        addView(box)
    }
}
