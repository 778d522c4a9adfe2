/*
 * Lets WebView JavaScript open a chat through the messageFragment held here, skipping the call
 * when it is null.
 */
package uni.UNIAF9CAB0.view.chat;

import android.webkit.JavascriptInterface;

import uni.UNIAF9CAB0.fragment.messageFragment;

public class ChatListWebViewJsBridge {
    private messageFragment messageFragment;

    public ChatListWebViewJsBridge(messageFragment messageFragment){

        this.messageFragment = messageFragment;
    }

    @JavascriptInterface
    public void goChat(String recruitId,String jobSeekersId,String companyId,String companyName){
        if(messageFragment!=null){
            // Script passes recruitId first; the fragment receives jobSeekersId first.
            messageFragment.goChat(jobSeekersId,recruitId,companyId,companyName);
        }
    }
}
