// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

object TTAdConstant {
    // 下载类广告
    const val INTERACTION_TYPE_DOWNLOAD = 4
}
