/*
 * Exposes two methods to JavaScript in a WebView that pass the page's calls straight on to the
 * ChatDetailActivity given at construction, doing nothing if that activity is null.
 */
package uni.UNIAF9CAB0.view.chat;

import android.webkit.JavascriptInterface;

import uni.UNIAF9CAB0.activity.ChatDetailActivity;

public class ChatDetailWebViewJsBridge {
    private ChatDetailActivity chatDetailActivity;

    public ChatDetailWebViewJsBridge(ChatDetailActivity chatDetailActivity){
        this.chatDetailActivity=chatDetailActivity;
    }

    /**
     * WebView calls this on its own background thread, not the main thread.
     */
    @JavascriptInterface
    public void goDetail(String jobSeekersId,String recruitId,String companyId){
        if(chatDetailActivity!=null){
            chatDetailActivity.goDetail(jobSeekersId,recruitId,companyId);
        }
    }

    @JavascriptInterface
    public void showTitle(String title){
        if(chatDetailActivity!=null){
            chatDetailActivity.showTitle(title);
        }
    }
}
