/*
 * Shows the chat list as a web page inside a WebView and keeps it in step with login state,
 * fragment visibility and bus events. Every reload goes through goChatWebViewList, which allows at
 * most one load per 500 ms and loads only for a logged-in user, passing the stored token
 * URL-encoded. A JavaScript bridge object is exposed to the page, and goChat is a public entry
 * that opens ChatDetailActivity with four ids. A file input on the page runs through
 * onShowFileChooser, a camera-or-gallery dialog and onActivityResult, which ends by giving the
 * WebView callback either one file Uri or null. The title colours follow the user type on resume
 * and whenever the fragment is shown again.
 */
package uni.UNIAF9CAB0.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.utils.GlideEngine

import java.io.File
import java.net.URLEncoder
import java.util.ArrayList

import kotlinx.android.synthetic.main.messagefragment.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.adapter.ChatMessageListAdapter
import uni.UNIAF9CAB0.adapter.ChatMessageQzListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.view.PictureDialog
import uni.UNIAF9CAB0.view.chat.ChatListWebViewJsBridge
import uni.UNIAF9CAB0.viewModel.userViewModel

class messageFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Time in milliseconds of the last accepted reload; it starts at 0, so the first call always
     * passes the throttle.
     */
    var lastTime: Long = 0
    /**
     * Pending WebView file-chooser callback, set in onShowFileChooser and answered in
     * onActivityResult, onDenied or the dialog's second callback.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var viewModel: userViewModel
    var userType = app.getUserType()
    private var hasMore = false
    private val mList = mutableListOf<ChatMessageListModel.ChatMessageData>()
    private val mQzList = mutableListOf<ChatMessageQzListModel.ChatMessageQzData>()

    private val zpListAdapter by lazy {
        ChatMessageListAdapter(mList)
    }

    private val qzListAdapter by lazy {
        ChatMessageQzListAdapter(mQzList)
    }

    private val requestModel by lazy {
        ChatPageRequestModel().apply {
            // User type "1" maps to isRecruit "0"; any other type, including an empty one, maps to
            // "1".
            isRecruit = if (app.getUserType() == "1") "0" else "1"
        }
    }

    override fun initView() {
        chat_webview.webChromeClient = webViewChromeClient
        chat_webview.webViewClient = webViewClient;
        chat_webview.getSettings().javaScriptEnabled = true
        chat_webview.getSettings().javaScriptCanOpenWindowsAutomatically = true;
        chat_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        // Page JavaScript reaches the bridge under the name ClickChatList; this only works because
        // JavaScript is enabled just above.
        chat_webview.addJavascriptInterface(ChatListWebViewJsBridge(this), "ClickChatList");
        chat_webview.getSettings().setDomStorageEnabled(true);
        chat_webview.getSettings().setAppCacheEnabled(true);
        goChatWebViewList()

    }

    /**
     * Throttled reload: with minTime 500, a call at t=1000 loads and one at t=1300 is skipped,
     * because 300 is not greater than 500.
     */
    private fun goChatWebViewList() {
        try {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > minTime) {
                // lastTime is set before the login check, so a call made while logged out still
                // opens a new 500 ms window.
                lastTime = curTime
                if (app.isLogin()) {
                    val url: String =
                        "http://203.0.113.10/chat-xsg/#/pages/chatList?token=" + URLEncoder.encode(
                            SPUtils.getInstance().getString("token")
                        )
                    chat_webview?.loadUrl(app.pageUrl(url))
                }
            }
        } catch (e: Exception) {
            // Any failure, such as views not yet created, is only printed, so a failed reload
            // leaves the previous page showing.
            e.printStackTrace()
        }
    }


    override fun initData() {
    }

    /**
     * Picks the head colour scheme by user type: "1" gets the blue variant, everyone else the
     * other one.
     */
    private fun changeStatus() {
        if (app.getUserType() == "1") {
            setBuleTitle("消息")
        } else {
            setWhiteTitle("消息")
        }
    }

    override fun onResume() {
        try {
            changeStatus()
            goChatWebViewList()
            // Logged-out users see the empty layout in place of the WebView; the reload above does
            // nothing for them anyway.
            if (app.isLogin()) {
                layout_empty.gone()
                chat_webview.visible()
            } else {
                layout_empty.visible()
                chat_webview.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // super.onResume runs after this fragment's own work, and still runs if that work throws,
        // because the exception is caught.
        super.onResume()

    }


    override fun initListener() {
        // Only String values are handled; a login-success message triggers a reload, and the
        // logout message is matched but changes nothing.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                val state = value as? String?
                if (state == null) return
                when (state) {
                    "登录成功" -> {
                        goChatWebViewList()
                    }
                    "退出登录" -> {
                    }
                }
            }
        })

        ElegantBus.getDefault("home").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                // Reloads on any value; the login check and the throttle inside goChatWebViewList
                // still apply.
                goChatWebViewList()
            }
        })

        //刷新消息列表
        ElegantBus.getDefault("updateMessage").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if (app.isLogin()) {
                    goChatWebViewList()
                }
            }
        })
        zpListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mList[position]
            // The click is wrapped in OpenSenMessageAction and its invoke is posted to the UI
            // thread, so the row item is captured at click time.
            runOnUIThread(OpenSenMessageAction(this, item)::invoke)
        }
        qzListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mQzList[position]
        }
    }


    /**
     * Both user-type branches pass the same extras: recruitId goes under key jobSeekersId and
     * recruiterId under recruitId, alongside sessionId and seekerId.
     */
    fun goChat(recruitId: String, recruiterId: String, seekerId: String, sessionId: String) {
        runOnUIThread {
            if (app.getUserType() == "1") {
                startActivity<ChatDetailActivity>(
                    "jobSeekersId" to recruitId, "recruitId" to recruiterId,
                    "sessionId" to sessionId, "seekerId" to seekerId
                )
            } else {
                startActivity<ChatDetailActivity>(
                    "jobSeekersId" to recruitId, "recruitId" to recruiterId,
                    "sessionId" to sessionId, "seekerId" to seekerId
                )
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.messagefragment
    }

    /**
     * Called when a fragment transaction hides or shows this fragment; onResume does not run then,
     * so the title and list are refreshed here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            changeStatus()
            goChatWebViewList()
        }
    }

    /**
     * With a visible head, titleBar(base_head) lets ImmersionBar pad the head below the status
     * bar; the hidden branch sets up the bars without a title view.
     */
    fun setHeadVisibility(status: Int = View.VISIBLE) {
        base_head.visibility = status;
        if (status == View.VISIBLE) {
            ImmersionBar.with(this).titleBar(base_head).statusBarDarkFont(true)?.navigationBarDarkIcon(true)
                ?.navigationBarColorInt(Color.BLACK)?.keyboardEnable(true)
                ?.navigationBarColorInt(Color.TRANSPARENT)?.autoDarkModeEnable(true)?.init()
        } else {
            ImmersionBar.with(this)?.statusBarDarkFont(true)?.navigationBarDarkIcon(true)
                ?.navigationBarColorInt(Color.BLACK)?.navigationBarColorInt(Color.TRANSPARENT)
                ?.keyboardEnable(true)?.autoDarkModeEnable(true)?.init()
        }
    }
    /**
     * Paints head and title bar with colour FFFF4734, makes the title white and tints the left
     * icon with the background colour.
     */
    fun setWhiteTitle(title: String = "") {
        base_head.setBackgroundColor(color(R.color.FFFF4734))
        title_bar.setBackgroundColor(color(R.color.FFFF4734))
        title_bar.titleView
            .setTextColor(color(R.color.white))
        title_bar.setLeftTint(color(R.color.FFFF4734))
        setTitle(title)
        setHeadVisibility(View.VISIBLE)
    }
    /**
     * Same as setWhiteTitle, but with colour FF0F76FF.
     */
    fun setBuleTitle(title: String = "") {
        base_head.setBackgroundColor(color(R.color.FF0F76FF))
        title_bar.setBackgroundColor(color(R.color.FF0F76FF))
        title_bar.titleView
            .setTextColor(color(R.color.white))
        title_bar.setLeftTint(color(R.color.FF0F76FF))
        setTitle(title)
        setHeadVisibility(View.VISIBLE)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging to the first page of requestModel; no request is sent here.
        requestModel.page = 1

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only advances the page when more data is expected; otherwise it just ends the load-more
        // footer.
        if (hasMore) {
            requestModel.page += 1
        } else {
            refreshLayout.finishLoadMore()
        }
    }


    /**
     * Finishes the web file chooser: an OK result from request 100 (camera) or 101 (gallery) sends
     * the compressed path of the first picked image as a one-element Uri array.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // mSelectPath is replaced for every OK result, whatever the request code, before the
            // code is checked.
            val result = PictureSelector.obtainMultipleResult(data)
            mSelectPath = result as ArrayList<LocalMedia>
            when (requestCode) {
                100 -> {
                    val uris = arrayOf<Uri>(Uri.EMPTY)
                    val media: LocalMedia = mSelectPath.get(0)
                    //拿到图片地址，处理后要将url返给前端
                    var cpath = media.getCompressPath()
                    // The compressed path is used, which relies on the isCompress(true) set when
                    // the picker was opened.
                    uris[0] = Uri.fromFile(File(cpath))

                    mFilePathCallback?.onReceiveValue(uris)
                }
                101 -> {
                    val uris = arrayOf<Uri>(Uri.EMPTY)
                    val media: LocalMedia = mSelectPath.get(0)
                    //拿到图片地址，处理后要将url返给前端
                    var cpath = media.getCompressPath()
                    uris[0] = Uri.fromFile(File(cpath))
                    mFilePathCallback?.onReceiveValue(uris)
                }
                else -> {

                }
            }

        } else {
            // A cancelled or failed pick answers with null, so the page's file input can be used
            // again.
            if (mFilePathCallback != null) mFilePathCallback!!.onReceiveValue(null)
        }

    }

    //两次刷新列表的最小间隔（毫秒）
    val minTime: Long = 500

    private val webViewClient = object : WebViewClient() {


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {

            // Returns the default result, so the WebView loads every link itself.
            return super.shouldOverrideUrlLoading(view, request)
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Logs the primary error code, certificate and URL for diagnosis.
            LogUtils.e(error?.primaryError)
            LogUtils.e(error?.certificate?.toString())
            LogUtils.e(error?.url?.toString())
            // Cancelling aborts the load, so a page with a certificate error never shows.
            handler?.cancel()
        }


    }
    private val webViewChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri?>?>,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            // Returning true below tells the WebView that the app will answer this callback, so
            // every path afterwards must call it once.
            mFilePathCallback = filePathCallback as ValueCallback<Array<Uri>>
            initPersmission()
            return true
        }

    }
    /**
     * Holds the media picked in the last OK onActivityResult; only its first entry is read.
     */
    var mSelectPath = ArrayList<LocalMedia>()

    //网页选图：拍照(100)或相册(101)，结果在 onActivityResult 中回传
    private fun initPersmission() {
        // The dialog's Boolean picks the source: true asks for camera permission and then opens
        // the camera, false opens the gallery without a permission request; the second callback
        // answers the page with null.
        PictureDialog(mContext, R.style.bottom_dialog_style, { b: Boolean ->
            if (b) {
                //拍照
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The camera opens only when every requested permission is granted; a
                            // partial grant sends nothing to the callback.
                            if (all) {
                                PictureSelector.create(this@messageFragment)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isEnableCrop(true)
                                    .hideBottomControls(false)
                                    .isCompress(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .forResult(100)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            showToast("请打开拍照权限")
                            // The page gets null and the callback is cleared, so a later
                            // onActivityResult has nothing to answer.
                            mFilePathCallback?.onReceiveValue(null)
                            mFilePathCallback = null
                            // When the denial is permanent, the system permission settings page is
                            // opened.
                            if (never) {
                                XXPermissions.startPermissionActivity(this@messageFragment, permissions)
                            }
                        }
                    })
            } else {
                PictureSelector.create(this@messageFragment)
                    .openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(101)
            }
        }, {
            mFilePathCallback?.onReceiveValue(null)
        }).show()
    }

}
