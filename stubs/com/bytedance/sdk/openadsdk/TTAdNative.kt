// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

import android.os.Handler
import android.os.Looper

/** 广告加载：一律在主线程异步回调 onError（无广告），由调用方走无广告分支 */
class TTAdNative internal constructor() {

    interface SplashAdListener {
        fun onError(code: Int, message: String)

        fun onTimeout()

        fun onSplashAdLoad(ad: TTSplashAd)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String)

        fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>)
    }

    fun loadSplashAd(adSlot: AdSlot, listener: SplashAdListener, timeOut: Int) {
        noAd { listener.onError(NO_AD, "no ad") }
    }

    fun loadBannerExpressAd(adSlot: AdSlot, listener: NativeExpressAdListener) {
        noAd { listener.onError(NO_AD, "no ad") }
    }

    private fun noAd(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post { callback() }
    }

    companion object {
        // 无广告
        const val NO_AD = 20001
    }
}
