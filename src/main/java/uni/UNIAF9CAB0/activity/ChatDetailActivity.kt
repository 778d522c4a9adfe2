package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.startActivity
import java.net.URLEncoder
import kotlinx.android.synthetic.main.mweb_view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.chat.ChatDetailWebViewJsBridge

/**
 * 聊天详情（H5 页面）
 */
class ChatDetailActivity : myBaseActivity() {

    companion object {
        // H5 聊天页根地址（IM 主机，与消息页 messageFragment 同一处）
        @JvmField
        var chatUrl = "http://203.0.113.10/chat-xsg/#/pages/"
    }

    private var jobSeekersId = ""
    private var recruitId = ""
    private var seekerId = ""
    private var sessionId = ""

    override fun getLayoutID(): Int = R.layout.mweb_view

    override fun getBundleExtras(extras: Bundle?) {
        jobSeekersId = extras?.getString("jobSeekersId") ?: ""
        recruitId = extras?.getString("recruitId") ?: ""
        seekerId = extras?.getString("seekerId") ?: ""
        sessionId = extras?.getString("sessionId") ?: ""
    }

    override fun initView() {
        showTitle("聊天")
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        webview.settings.javaScriptEnabled = true
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.settings.domStorageEnabled = true
        webview.addJavascriptInterface(ChatDetailWebViewJsBridge(this), "ClickChatDetail")
        webview.loadUrl(app.pageUrl(
            chatUrl + "chatDetail?token=" + URLEncoder.encode(SPUtils.getInstance().getString("token"), "UTF-8") +
                    "&jobSeekersId=" + jobSeekersId + "&recruitId=" + recruitId +
                    "&seekerId=" + seekerId + "&sessionId=" + sessionId
        ))
    }

    /**
     * H5 点击岗位：打开岗位详情
     */
    fun goDetail(jobSeekersId: String, recruitId: String, companyId: String) {
        runOnUIThread {
            if (app.userType == "1") {
                startActivity<QzGwCustomDetailActivity>("recruitId" to recruitId, "type" to "2")
            } else {
                startActivity<GwZpCustomDetailActivity>("recruitId" to recruitId, "type" to "2")
            }
        }
    }

    /**
     * H5 设置标题
     */
    fun showTitle(title: String) {
        runOnUIThread {
            if (app.userType == "1") setBuleTitle2(title) else setWhiteTitle(title)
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
