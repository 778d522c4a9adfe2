/*
 * Shows a WebView page and answers its file-upload requests with a single image taken by the
 * camera or picked from the gallery. When the page asks for a file, the chrome client stores the
 * WebView's callback in mFilePathCallback and opens PictureDialog. The dialog's first handler
 * either requests camera permission and opens the camera with request code 100, or opens the
 * gallery with request code 101. Its second handler sends null back. onActivityResult later reads
 * the picked image and passes its compressed file as a Uri through the same stored callback, so
 * the callback is the state linking the chooser to the result.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.showToast
import com.zensatra.base.utils.GlideEngine
import java.io.File
import kotlinx.android.synthetic.main.mweb_view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.view.PictureDialog

class ChatWebViewActivity : myBaseActivity() {
    /**
     * getBundleExtras overwrites this value and uses an empty string when the "link" extra is
     * absent.
     */
    private var link = "http://192.168.2.110:8080/#/?token=TOKEN_PLACEHOLDER&recruit_id=166532"
    private var mTitle = ""
    private val webViewChromeClient = object : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            Log.e("syy", "syy===onShowFileChooser")
            // Kept so onActivityResult, which runs later in a separate callback, can deliver the
            // chosen file to the page.
            mFilePathCallback = filePathCallback
            fileChooserParams.acceptTypes
            PictureDialog(this@ChatWebViewActivity, R.style.bottom_dialog_style,{ b: Boolean ->
                if (b){
                    //拍照
                    XXPermissions.with(this@ChatWebViewActivity)
                        .permission(Permission.CAMERA)
                        .interceptor(PermissionInterceptor())
                        .request(object :OnPermissionCallback{
                            override fun onGranted(
                                permissions: MutableList<String>,
                                all: Boolean
                            ) {
                                // The camera opens only when every requested permission was
                                // granted.
                                if (all){
                                    PictureSelector.create(this@ChatWebViewActivity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isEnableCrop(true)
                                        .hideBottomControls(false)
                                        .isCompress(true)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(100)
                                }
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                showToast("请打开拍照权限")
                                // Sending null tells the page that no file was chosen. Clearing
                                // the field afterwards stops a later result from reaching this
                                // finished request.
                                mFilePathCallback?.onReceiveValue(null)
                                mFilePathCallback = null
                                // When the permission is denied for good, the user is sent to the
                                // app's permission settings screen instead.
                                if (never) {
                                    XXPermissions.startPermissionActivity(this@ChatWebViewActivity, permissions)
                                }
                            }

                        })
                }else{ PictureSelector.create(this@ChatWebViewActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(101)}
            },{
                // Closing the dialog without choosing a source also answers the page with null.
                mFilePathCallback?.onReceiveValue(null)
            }).show()
            // Returning true tells the WebView that the app shows its own chooser and will call
            // filePathCallback itself.
            return true
        }
    }
    /**
     * Exposed as a plain JVM field instead of through a getter and setter.
     */
    @JvmField
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    override fun getLayoutID(): Int {
        return R.layout.mweb_view
    }

    override fun initView() {
        setWhiteTitle(mTitle)
        webview.run {
            webChromeClient = webViewChromeClient
        }
        webview.run {
            webViewClient = WebViewClient()
        }
        webview.run {
            settings.javaScriptEnabled = true
        }
        webview.run {
            settings.javaScriptCanOpenWindowsAutomatically = true
        }
        webview.run {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webview.run {
            settings.domStorageEnabled = true
        }
        webview.settings.setAppCacheEnabled(true)
        webview.loadUrl(link)
    }

    override fun initData() {
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Both extras fall back to an empty string when the bundle or the key is missing.
        link = extras?.getString("link") ?: ""
        mTitle = extras?.getString("title") ?: ""
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }

    override fun initListener() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, tdata: Intent?) {
        super.onActivityResult(requestCode, resultCode, tdata)
        if (resultCode == Activity.RESULT_OK)//是否选择，没选择就不会继续
        {
            // The picker runs in single-selection mode, so the first entry is the one chosen
            // image.
            val selectList = PictureSelector.obtainMultipleResult(tdata)
            mSelectPath= selectList as ArrayList<LocalMedia>
            when (requestCode) {
                100 -> {
                    // 结果回调
                    val path = mSelectPath[0].compressPath
                    // The WebView expects an array of Uris, so the single file is wrapped as a
                    // one-element array.
                    val results = arrayOf(Uri.fromFile(File(path)))
                    mFilePathCallback?.onReceiveValue(results)
                }
                101 -> {
                    val path = mSelectPath[0].compressPath
                    val results = arrayOf(Uri.fromFile(File(path)))
                    mFilePathCallback?.onReceiveValue(results)
                }
            }
        } else {
            // A cancelled camera or gallery screen still answers the page, so its file input is
            // not left waiting.
            mFilePathCallback?.onReceiveValue(null)
        }
    }
}
