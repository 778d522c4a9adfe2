// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

import android.view.View

/** 开屏广告（旧版 API）；替身从不返回此对象 */
interface TTSplashAd {
    val splashView: View?
    val interactionType: Int

    fun setSplashInteractionListener(listener: AdInteractionListener)

    fun setDownloadListener(listener: TTAppDownloadListener)

    interface AdInteractionListener {
        fun onAdClicked(view: View, type: Int)

        fun onAdShow(view: View, type: Int)

        fun onAdSkip()

        fun onAdTimeOver()
    }
}
