// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.view.View

/** 模板（Banner）广告；替身从不返回此对象 */
interface TTNativeExpressAd {
    val interactionType: Int

    fun setSlideIntervalTime(intervalTime: Int)

    fun render()

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener)

    fun setDislikeCallback(activity: Activity?, callback: TTAdDislike.DislikeInteractionCallback)

    fun setDownloadListener(listener: TTAppDownloadListener)

    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View, type: Int)

        fun onAdShow(view: View, type: Int)

        fun onRenderFail(view: View, msg: String, code: Int)

        fun onRenderSuccess(view: View, width: Float, height: Float)
    }
}
