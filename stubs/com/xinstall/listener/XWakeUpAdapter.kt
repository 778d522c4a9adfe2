// 替身（stand-in）：XInstall SDK 未在 Maven Central 提供（厂商只发 aar），此为按调用方写的最小实现（无归因参数）
package com.xinstall.listener

import com.xinstall.model.XAppData

/** 唤起参数回调 */
abstract class XWakeUpAdapter {
    abstract fun onWakeUp(appData: XAppData)
}
