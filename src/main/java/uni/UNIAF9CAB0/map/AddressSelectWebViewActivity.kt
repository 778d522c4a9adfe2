package uni.UNIAF9CAB0.map

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URLEncoder
import kotlinx.android.synthetic.main.mweb_view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.JingWeiUtil

/**
 * 地图选点（腾讯地图 H5 选点组件），选中后返回 "selectAddressModel"
 */
class AddressSelectWebViewActivity : myBaseActivity() {

    companion object {
        // 选点页地址，末尾接回跳地址
        @JvmField
        var pickerUrl = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&key=YOUR_MAP_API_KEY&referer=zyxsg&backurl="

        // 选点完成后页面跳转到此地址，带 name、latng、addr、city
        const val BACK_URL = "http://callback/"
    }

    override fun getLayoutID(): Int = R.layout.mweb_view

    override fun initView() {
        if (app.userType == "1") setBuleTitle2("选择地址") else setWhiteTitle("选择地址")
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith(BACK_URL)) {
                    onSelected(Uri.parse(url))
                    return true
                }
                return false
            }
        }
        webview.loadUrl(pickerUrl + URLEncoder.encode(BACK_URL, "UTF-8"))
    }

    /**
     * 解析选中的地点，逆地址解析出省市区后返回
     */
    private fun onSelected(uri: Uri) {
        val latLng = (uri.getQueryParameter("latng") ?: "").split(",")
        if (latLng.size < 2) return
        val lat = latLng[0]
        val lng = latLng[1]
        val name = uri.getQueryParameter("name") ?: ""
        val address = uri.getQueryParameter("addr") ?: ""
        JingWeiUtil.getLatAndLng(this, lat.toDouble(), lng.toDouble()) { province, city, district, _, _ ->
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "selectAddressModel",
                    SelectAddressModel(lng, lat, name, address, city, province, district)
                )
            )
            finish()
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
