/*
 * Shows a contract page in a WebView, taking its URL from the "contractUrl" bundle extra. initView
 * sets the title and configures the WebView, then loads contractUrl, so that value must already
 * have been read from the extras. The other lifecycle hooks are left empty.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import kotlinx.android.synthetic.main.ht_details.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/**
 * 合同详情
 */
class htDetailsActivity : myBaseActivity() {

    private var mTitle: String? = "合同详情"
    /**
     * Stays "" when the extras never arrive, and becomes null when the bundle lacks the key;
     * either way initView loads an empty URL.
     */
    private var contractUrl: String?=""
    override fun getLayoutID(): Int {
        return R.layout.ht_details
    }

    override fun initData() {
    }

    override fun initView() {
        setWhiteTitle(mTitle ?: "")
        webview.webChromeClient = object : WebChromeClient() {}
        webview.webViewClient = WebViewClient()
        // JavaScript, DOM storage and wide viewports are enabled so that script-driven contract
        // pages can render.
        webview.settings.javaScriptEnabled = true
        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        webview.settings.domStorageEnabled = true
        webview.settings.useWideViewPort = true
        // LOAD_NO_CACHE makes every open fetch the contract again instead of showing a cached
        // copy.
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.loadUrl(contractUrl ?: "")
    }

    override fun getBundleExtras(extras: Bundle?) {
        contractUrl = extras?.getString("contractUrl")
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }

    override fun initListener() {
    }
}
