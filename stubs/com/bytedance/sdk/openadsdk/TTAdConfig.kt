// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

/** SDK 配置 */
class TTAdConfig private constructor(val appId: String, val appName: String, val debug: Boolean) {

    class Builder {
        private var appId = ""
        private var appName = ""
        private var debug = false

        fun appId(appId: String) = apply { this.appId = appId }

        fun appName(appName: String) = apply { this.appName = appName }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun build() = TTAdConfig(appId, appName, debug)
    }
}
