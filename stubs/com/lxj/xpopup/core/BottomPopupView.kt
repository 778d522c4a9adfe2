// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/**
 * 底部弹窗：贴底、占满宽度
 */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    override fun getWindowGravity(): Int = Gravity.BOTTOM
}
