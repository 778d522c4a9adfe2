package uni.UNIAF9CAB0.activity

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.startActivity
import java.net.URLEncoder
import kotlinx.android.synthetic.main.mweb_view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.chat.ChatListWebViewJsBridgeAc

/**
 * 消息列表（H5 页面）
 */
class MessageChatActivity : myBaseActivity() {

    override fun getLayoutID(): Int = R.layout.mweb_view

    override fun initView() {
        if (app.userType == "1") setBuleTitle2("消息") else setWhiteTitle("消息")
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        webview.settings.javaScriptEnabled = true
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.settings.domStorageEnabled = true
        webview.addJavascriptInterface(ChatListWebViewJsBridgeAc(this), "ClickChatList")
    }

    override fun onResume() {
        super.onResume()
        //每次回到页面刷新列表
        webview.loadUrl(
            ChatDetailActivity.chatUrl + "chatList?token=" +
                    URLEncoder.encode(SPUtils.getInstance().getString("token"), "UTF-8")
        )
    }

    /**
     * H5 点击会话：打开聊天详情
     */
    fun goChat(jobSeekersId: String, recruitId: String, companyId: String) {
        runOnUIThread {
            startActivity<ChatDetailActivity>(
                "jobSeekersId" to jobSeekersId,
                "recruitId" to recruitId,
                "seekerId" to app.mauserId
            )
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }
}
