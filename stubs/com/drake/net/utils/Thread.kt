// 替身（stand-in）：Net（liangjingkanji）未在 Maven Central 提供，此为按调用方写的最小实现
package com.drake.net.utils

import android.os.Handler
import android.os.Looper

/** 在主线程执行：已在主线程则立即执行，否则投递到主线程 */
fun runMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post { block() }
    }
}
