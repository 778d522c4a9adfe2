// 替身（stand-in）：穿山甲（Pangle/CSJ）广告 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不出广告）
package com.bytedance.sdk.openadsdk

/** 下载类广告的下载进度回调 */
interface TTAppDownloadListener {
    fun onIdle()

    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String)

    fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String)

    fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String)

    fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String)

    fun onInstalled(fileName: String, appName: String)
}
