// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

import android.content.Context

/** 广告管理：只负责创建 TTAdNative */
class TTAdManager internal constructor() {
    fun createAdNative(context: Context?): TTAdNative = TTAdNative()
}
