// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

/** “不喜欢”反馈 */
interface TTAdDislike {

    interface DislikeInteractionCallback {
        fun onShow()

        fun onSelected(position: Int, value: String, enforce: Boolean)

        fun onCancel()
    }
}
