// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

/** 广告请求参数 */
class AdSlot private constructor(
    val codeId: String,
    val adCount: Int,
    val expressViewWidth: Float,
    val expressViewHeight: Float
) {

    class Builder {
        private var codeId = ""
        private var adCount = 1
        private var expressViewWidth = 0f
        private var expressViewHeight = 0f

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }

        fun setSupportDeepLink(support: Boolean) = this

        fun setImageAcceptedSize(width: Int, height: Int) = this

        fun setExpressViewAcceptedSize(width: Float, height: Float) = apply {
            expressViewWidth = width
            expressViewHeight = height
        }

        fun setAdCount(count: Int) = apply { adCount = count }

        fun setAdLoadType(type: TTAdLoadType) = this

        fun build() = AdSlot(codeId, adCount, expressViewWidth, expressViewHeight)
    }
}
