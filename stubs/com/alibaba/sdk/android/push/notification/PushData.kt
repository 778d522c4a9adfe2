// 替身（stand-in）：阿里云推送 SDK 未在 Maven Central 提供，此为按调用方写的最小实现
package com.alibaba.sdk.android.push.notification

/** 通知内容 */
class PushData(
    val title: String = "",
    val contentText: String = "",
    val notificationChannel: String = ""
)
