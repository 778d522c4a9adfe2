/*
 * Lets WebView JavaScript open a chat in the MessageChatActivity held here; calls are logged, then
 * dropped if the activity is null.
 */
package uni.UNIAF9CAB0.view.chat;

import android.util.Log;
import android.webkit.JavascriptInterface;

import uni.UNIAF9CAB0.activity.MessageChatActivity;

public class ChatListWebViewJsBridgeAc {
    private MessageChatActivity mMessageChatActivity;

    public ChatListWebViewJsBridgeAc(MessageChatActivity messageChatActivity){

        this.mMessageChatActivity = messageChatActivity;
    }

    @JavascriptInterface
    public void goChat(String jobSeekersId, String recruitId,String companyId) {
        // Logs both ids at error level under tag dev before forwarding; companyId is not logged.
        Log.e("dev", "dev====WebViewJsBridge jobSeekersId=" + jobSeekersId + " recruitId=" + recruitId);

        if (mMessageChatActivity != null) {
            mMessageChatActivity.goChat(jobSeekersId,recruitId,companyId);
        }
    }
}
