// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {

    /** 屏幕高度（像素） */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
