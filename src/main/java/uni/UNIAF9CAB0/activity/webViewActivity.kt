/*
 * Shows the page named by the "link" extra in a WebView, with JavaScript on and caching off. The
 * "title" extra is used as the title, and app.userType chooses which title style is used.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.mweb_view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity

class webViewActivity : myBaseActivity() {
    private var link = ""
    private var mTitle = ""
    override fun getLayoutID(): Int = R.layout.mweb_view
    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras leave both values as empty strings.
        link = extras?.getString("link") ?: ""
        mTitle = extras?.getString("title") ?: ""
    }

    override fun initView() {
        if (app.userType=="1") setBuleTitle2(mTitle) else setTopTitle(mTitle)
        webview.webChromeClient = object : WebChromeClient() {
        }
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webview.webViewClient = WebViewClient()
        webview.settings.javaScriptEnabled = true
        // Pages are loaded from the network without using the cache.
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.loadUrl(link)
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
