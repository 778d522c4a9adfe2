/*
 * Shows the launch screen. It asks for privacy consent on first run, then shows a timed splash ad
 * and hands off to the main screen. Consent is stored under "is_launch" in SPUtils; once it is
 * set, the ad manager is created and loadSplashAd runs. The ad either ends in goMainActivity or is
 * attached to the splash container, whose skip and time-over callbacks also call goMainActivity.
 * Separately, initData sets the banner and video ad flags to off and asks userViewModel for the ad
 * status. The observer registered in initMonitor then writes the reply into app.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.application.BaseApplication
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import com.xinstall.XInstall
import com.xinstall.listener.XWakeUpAdapter
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.utils.UIUtils
import uni.UNIAF9CAB0.viewModel.userViewModel
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity

class launchActivity : myBaseActivity() {

    /**
     * Lateinit, so initViewModel has to run before initMonitor or initData touch it, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    private var mTTAdNative: TTAdNative? = null
    /**
     * Splash ad request timeout in milliseconds, handed to loadSplashAd as its last argument.
     */
    private var AD_TIME_OUT = 4000
    private var mCodeId = "888051202"
    var wakeUpAdapter: XWakeUpAdapter? =
        LaunchActivityWakeUpAdapterClosure()

    /**
     * Only registers observers. The requests that feed these LiveData are made elsewhere, for
     * example by getAdvStatus in initData.
     */
    override fun initMonitor() {
        viewModel.tabIsOpenData.observe(this,
            Observer { state ->
                if (state is VmState.Success) {
                    val data1 = state.data
                    if (data1 != null) {
                        // Only "1" and "2" change the home-tab flag. Any other value, or a null
                        // payload, leaves the flag as it was.
                        if (data1.isShowHome == "1") {
                            app.setShowHomeTab(true)
                        } else if (data1.isShowHome == "2") {
                            app.setShowHomeTab(false)
                        }
                    }
                } else if (state is VmState.Error) {
                    // An empty error message is swallowed, so only non-empty messages reach the
                    // user as a toast.
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
            })
        viewModel.getAdvStatusData.observe(this,
            Observer { state ->
                if (state is VmState.Success) {
                    val data1 = state.data
                    if (data1 != null) {
                        // Each flag is on only for the exact string "1". So rotation "0", "" or
                        // any other value turns the banner off.
                        app.setOpenAdvBanner(data1.rotation == "1")
                        app.setOpenAdvVideo(data1.video == "1")
                    }
                } else if (state is VmState.Error) {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
            })

    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun getXInstallData(intent: Intent) {
        if (SPUtils.getInstance().getBoolean("is_launch", false)) {
            XInstall.saveInfoAndByLauncherActivityAndIntent(this, intent)
            XInstall.getWakeUpParam(this, intent, wakeUpAdapter)
        }
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeUpAdapter = null
    }


    /**
     * Both ad flags are forced off first. Until the status reply arrives, and if it fails, the app
     * treats banner and video ads as disabled.
     */
    override fun initData() {
        app.setOpenAdvBanner(false)
        app.setOpenAdvVideo(false)
        viewModel.getAdvStatus()
        goActivity()
    }

    /**
     * Re-entrant. The decline path calls it again, so the consent dialog keeps coming back until
     * the user agrees or exits the app.
     */
    internal fun goActivity() {
        if (!SPUtils.getInstance().getBoolean("is_launch", false)) {
            // The dialog is non-cancelable, so back or an outside tap cannot dismiss it without a
            // choice.
            MessageDialog.show("温馨提示", "", "同意", "不同意")
                .setCancelable(false)
                .setCustomView(object : OnBindView<MessageDialog>(R.layout.dialog_view) {
                    override fun onBind(dialog: MessageDialog, v: View) {
                        val go_yh = v.findViewById<TextView>(R.id.go_yh)
                        go_yh.click {
                            startActivity<webViewActivity>(
                                "link" to "https://www.zy-mall.top/zyxsg_protocol/zyxsg-user.html",
                                "title" to "用户服务协议"
                            )
                        }
                        val go_ys = v.findViewById<TextView>(com.zbhlw.zyxsg.R.id.go_ys)
                        go_ys.click {
                            startActivity<webViewActivity>(
                                "link" to "https://www.zy-mall.top/zyxsg_protocol/zyxsg-yinsi.html",
                                "title" to "用户隐私协议"
                            )
                        }
                    }
                })
                .setCancelButton(OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                    MessageDialog.build().setTitle("隐私协议").setMessage("请先同意隐私协议不然" +
                            "无法使用当前app").setCancelable(false).setOkButton("请同意",
                        OnDialogButtonClickListener<MessageDialog> { baseDialog2, v2 ->
                            baseDialog.dismiss()
                            // "is_launch" is still false here, so this call shows the consent
                            // dialog again rather than moving on.
                            goActivity()
                            // Each listener returns false, which keeps DialogX's normal closing of
                            // the dialog after the click.
                            false
                        }).setCancelButton("退出app",
                        OnDialogButtonClickListener<MessageDialog> { baseDialog3, v3 ->
                            BaseApplication.appExit()
                            false
                        }).show()
                    // The decline button opens a second dialog that offers only "agree again" or
                    // exit the app, so there is no way past consent without agreeing.
                    false
                })
                .setOkButtonClickListener(OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                    SPUtils.getInstance().put("is_launch", true)
                    // The flag is saved before initSetting runs, so the next launch skips the
                    // dialog and goes straight to the ad.
                    app.getAppInstance().initSetting()
                    baseDialog.dismiss()
                    // The ad native object is created lazily and only once. loadSplashAd
                    // dereferences it with !!, so it must be set before that call.
                    if (mTTAdNative == null) {
                        TTAdManagerHolder.init(this)
                        mTTAdNative = TTAdManagerHolder.get().createAdNative(this)
                    }
                    // Consent is now given, so the flow continues with the splash ad, the same as
                    // for a returning user.
                    loadSplashAd()
                    false
                })
        }  else {
            // Same setup as the consent branch, for users who agreed on an earlier launch.
            if (mTTAdNative == null) {
                TTAdManagerHolder.init(this)
                mTTAdNative = TTAdManagerHolder.get().createAdNative(this)
            }
            loadSplashAd()
        }
    }

    /**
     * 设置详细地址
     */
    private fun setDetailAddress(street: String?, streetNum: String?, aoiName: String?) {
        var address = ""
        if (street != null && street != "null") {
            address += street
        }
        if (streetNum != null && streetNum != "null") {
            address += streetNum
        }
        if (aoiName != null && aoiName != "null") {
            address += aoiName
        }
        app.setDetailAddress(address)
    }
    
    /**
     * Several ad callbacks lead here: error, timeout, a view that could not be attached, skip, and
     * time-over.
     */
    internal fun goMainActivity() {
        // MainActivity is started only if it is not already open, so a relaunch over a running app
        // does not stack a second copy.
        if (BaseApplication.findActivity(MainActivity::class.java) == null){
            startActivity<MainActivity>()
        }
        // Runs after MainActivity is started, so the detail screen opens on top of it.
        goGwDetail()
        // Finishes the launch screen through the application's activity registry, so no extra
        // screen is left on the back stack.
        BaseApplication.finishAct(launchActivity::class.java)
    }

    /**
     * Deep-link handling. It only reacts to ACTION_VIEW intents whose data string contains the
     * order scheme.
     */
    private fun goGwDetail() {
        app.setFirstShareShow(true)
        var intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            var uri = intent.data
            if (uri != null) {
                var url: String? = intent.dataString
                if (url != null) {
                    if (url.contains("zhiyunzp://order")) {
                        val parts = url.split("?recruitId=")
                        if (parts.size > 1) {
                            startActivity<QzGwCustomDetailActivity>("recruitId" to parts[1],"type" to "3")
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        var width = UIUtils.getScreenWidthDp(this)
        var height = UIUtils.getHeight(this)
        // The express view size is the screen width in dp and the height from UIUtils. The image
        // size is fixed at 1080x1920.
        val adSlot = AdSlot.Builder()
            .setCodeId(mCodeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setExpressViewAcceptedSize(
                width,
                height
            )
            .build()

        //请求开屏广告，对回调的广告作渲染处理
        mTTAdNative!!.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            // On a load error, the message is logged and the user goes straight to the main
            // screen, so a failed ad never blocks startup.
            override fun onError(code: Int, message: String) {
                LogUtils.v("xxx", message)
                goMainActivity()
            }

            // Fires when the AD_TIME_OUT budget runs out before an ad arrives.
            override fun onTimeout() {
                goMainActivity()
            }

            // The ad view replaces whatever the container holds, but only if the view, the
            // container and the activity are all still usable. Otherwise the ad is skipped.
            override fun onSplashAdLoad(ad: TTSplashAd) {
                val splashView = ad.splashView
                if (null != splashView && findViewById<FrameLayout>(R.id.mSplashContainer) != null && !isFinishing) {
                    findViewById<FrameLayout>(R.id.mSplashContainer).removeAllViews()
                    //把开屏广告的View添加到容器中
                    findViewById<FrameLayout>(R.id.mSplashContainer).addView(splashView)

                } else {
                    goMainActivity()
                }

                // From here the user leaves through the ad's own skip or countdown end. Clicks and
                // shows are ignored.
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                    }

                    override fun onAdShow(view: View, type: Int) {
                    }

                    override fun onAdSkip() {
                        goMainActivity()
                    }

                    override fun onAdTimeOver() {
                        goMainActivity()
                    }
                })

                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        var hasShow = false
                        override fun onIdle() {
                        }

                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            if (!hasShow) {
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                        }
                    })
                }

            }
        }, AD_TIME_OUT)

    }

    /**
     * Scoped to this activity, so the observers in initMonitor and the requests in initData share
     * one userViewModel instance.
     */
    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * The layout has to contain mSplashContainer, or onSplashAdLoad falls back to goMainActivity.
     */
    override fun getLayoutID(): Int {
        return R.layout.launch_activity
    }

}
