package uni.UNIAF9CAB0.common

import android.webkit.JavascriptInterface
import cody.bus.ElegantBus

class AndroidInterface {
    // Called from the web page; notifies "login" subscribers with a prompt message
    @JavascriptInterface
    fun postLogin(isLogin:Boolean){
        // Posts only when isLogin is true; false sends nothing to subscribers.
        if(isLogin){
            ElegantBus.getDefault("login").post("尚未登录，请登录")
        }
    }
}
