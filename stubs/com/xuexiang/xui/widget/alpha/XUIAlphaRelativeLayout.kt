// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** 按下时半透明的 RelativeLayout */
open class XUIAlphaRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Only pressed changes alpha; XUI also dims disabled views.
        alpha = if (pressed) 0.5f else 1f
    }
}
