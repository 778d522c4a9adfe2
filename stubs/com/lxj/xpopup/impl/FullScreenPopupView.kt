// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/**
 * 全屏弹窗
 */
open class FullScreenPopupView(context: Context) : BasePopupView(context) {

    override fun isFullScreen(): Boolean = true
}
