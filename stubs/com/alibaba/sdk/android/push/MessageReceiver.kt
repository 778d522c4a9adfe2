// 替身（stand-in）：阿里云推送 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不连推送通道，清单登记的广播转给回调）
package com.alibaba.sdk.android.push

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.alibaba.sdk.android.push.notification.PushData

/** 推送消息接收器：子类覆写各回调 */
abstract class MessageReceiver : BroadcastReceiver() {

    // 替身没有推送通道：只把清单里登记的广播按动作转给各回调（附加项 messageId、title、content/summary、extraMap）
    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra("title") ?: ""
        when (intent.action) {
            "com.alibaba.sdk.android.push.RECEIVE" -> onMessage(
                context,
                CPushMessage(intent.getStringExtra("messageId") ?: "", title, intent.getStringExtra("content") ?: "")
            )
            "com.alibaba.push2.action.NOTIFICATION_OPENED" -> onNotificationOpened(
                context, title, intent.getStringExtra("summary") ?: "", intent.getStringExtra("extraMap") ?: ""
            )
            "com.alibaba.push2.action.NOTIFICATION_REMOVED" ->
                onNotificationRemoved(context, intent.getStringExtra("messageId") ?: "")
        }
    }

    open fun onMessage(context: Context, cPushMessage: CPushMessage) {
    }

    open fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?) {
    }

    open fun customNotificationUI(context: Context?, pushData: PushData): Notification? = null

    open fun onNotificationOpened(context: Context, title: String, summary: String, extraMap: String) {
    }

    open fun onNotificationClickedWithNoAction(context: Context, title: String, summary: String, extraMap: String) {
    }

    open fun onNotificationRemoved(context: Context, messageId: String) {
    }

    open fun onNotificationReceivedInApp(
        context: Context, title: String, summary: String, extraMap: Map<String, String>,
        openType: Int, openActivity: String, openUrl: String
    ) {
    }
}
