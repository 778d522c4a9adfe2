// 替身（stand-in）：tab_expand（com.loper7）未在 Maven Central 提供，此为按调用方写的最小实现
package com.loper7.tab_expand.ext

import android.content.Context

/** dp 转 px */
fun Context.dip2px(dpValue: Float): Int =
    (dpValue * resources.displayMetrics.density + 0.5f).toInt()
