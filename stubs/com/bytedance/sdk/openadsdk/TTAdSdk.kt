// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

import android.content.Context

/** SDK 入口：记住配置，返回广告管理 */
object TTAdSdk {
    private val adManager = TTAdManager()
    var config: TTAdConfig? = null
        private set

    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = adManager
}
