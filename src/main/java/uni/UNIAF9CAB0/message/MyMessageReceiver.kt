/*
 * Receives push callbacks through the Alibaba push SDK's MessageReceiver base class. Custom
 * messages arrive in onMessage, whose content is parsed as JSON into NotificationModel, and a type
 * of "message" posts a refresh signal on the ElegantBus channel "updateMessage".
 * customNotificationUI builds the system notification shown for a push and picks a channel-aware
 * builder on Android 8.0 and above. The remaining callbacks only log what they receive.
 */
package uni.UNIAF9CAB0.message

import android.app.Notification
import android.content.Context
import android.os.Build
import android.util.Log
import cody.bus.ElegantBus
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.alibaba.sdk.android.push.notification.PushData
import com.blankj.utilcode.util.GsonUtils
import uni.UNIAF9CAB0.R

/**
 * 消息通知接收类,接收推送消息的接口
 *
 */
class MyMessageReceiver : MessageReceiver() {
    // 消息接收部分的LOG_TAG
    companion object {
        private const val TAG = "syy"
    }

    // 消息接收监听器
    override fun onMessage(context: Context, cPushMessage: CPushMessage) {
        Log.e(MyMessageReceiver::class.java.getSimpleName(), "syy===onMessage, messageId: " + cPushMessage.messageId + ", title: "
                + cPushMessage.title + ", content:" + cPushMessage.content)
        try {
            // Null or empty content is skipped, and malformed JSON makes fromJson throw, which the
            // catch below only prints, so a bad payload never reaches bus subscribers.
            if(cPushMessage.content != null && cPushMessage.content != ""){
                var notification: NotificationModel? = GsonUtils.fromJson(cPushMessage.content, NotificationModel::class.java)
                if (notification != null){
                    // Only the "message" type is acted on; any other value, for example
                    // {"type":"order"}, matches no branch and is ignored.
                    when(notification.type){
                        "message" -> {
                            // Subscribers get this fixed text as a cue to reload, not the push
                            // content itself, so they must fetch fresh data on their own.
                            ElegantBus.getDefault("updateMessage").post("更新信息")
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    // 消息在通知栏到达监听器
    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?) {
        Log.v(TAG, "syy====onNotification")
        if (null != extraMap) {
            try {
                val key = extraMap["key"]
            } catch (e: Exception) {
                Log.e(TAG, "syy===" + e.message)
                e.printStackTrace()
            }

        }
    }

    // 自定义提醒通知栏的显示样式
    override fun customNotificationUI(context: Context?, pushData: PushData): Notification? {
        // The two-argument Builder taking a channel id exists only from API 26, so older devices
        // use the channel-less constructor and newer ones use the channel named in the push data.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Both branches set the same fields: BigTextStyle lets long text expand past one line,
            // and auto-cancel dismisses the notification once it is tapped.
            return Notification.Builder(context)
                    .setContentTitle(pushData.title)
                    .setContentText(pushData.contentText)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setAutoCancel(true)
                    .setStyle(Notification.BigTextStyle().bigText(pushData.contentText))
                    .setSmallIcon(R.mipmap.notification_icon)
                    .build()
        } else {
            return Notification.Builder(context, pushData.notificationChannel)
                    .setContentTitle(pushData.title)
                    .setContentText(pushData.contentText)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setAutoCancel(true)
                    .setStyle(Notification.BigTextStyle().bigText(pushData.contentText))
                    .setSmallIcon(R.mipmap.notification_icon)
                    .build()
        }
    }

    /**
     * Here the extras arrive as one string, not a map as in onNotification, and are only logged.
     */
    override fun onNotificationOpened(context: Context, title: String, summary: String, extraMap: String) {
        Log.e(TAG, "syy====onNotificationOpened, title: " + title + ", summary: "+summary+", extraMap:"+extraMap)
    }

    // 点击通知到达监听器
    override fun onNotificationClickedWithNoAction(context: Context, title: String, summary: String, extraMap: String) {
        Log.e(TAG, "syy===onNotificationClickedWithNoAction, title: " + title + ", summary: "+summary+", extraMap:"+extraMap)
    }

    override fun onNotificationRemoved(context: Context, messageId: String) {
        Log.v(TAG, "syy====onNotificationRemoved")
    }

    override fun onNotificationReceivedInApp(context: Context, title: String, summary: String, extraMap: Map<String, String>, openType: Int, openActivity: String, openUrl: String) {
        Log.v(TAG, "syy===onNotificationReceivedInApp, title: " + title + ", summary: "+summary+", extraMap:"+extraMap+ ", openType:"+openType+", openActivity:"+openActivity+", openUrl:"+openUrl)
    }
}
