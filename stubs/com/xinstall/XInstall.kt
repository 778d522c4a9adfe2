// 替身（stand-in）：XInstall SDK 未在 Maven Central 提供（厂商只发 aar），此为按调用方写的最小实现（无归因参数）
package com.xinstall

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.xinstall.listener.XWakeUpAdapter

/** 安装/唤起归因：替身不取任何参数，不回调 */
object XInstall {

    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun saveInfoAndByLauncherActivityAndIntent(activity: Activity, intent: Intent?) {
    }

    /**
     * Never calls adapter here; the XInstall SDK reports wake-up data through it.
     */
    @JvmStatic
    fun getWakeUpParam(activity: Activity, intent: Intent?, adapter: XWakeUpAdapter?) {
        // 无唤起参数：不回调
    }
}
