/*
 * Shows whether the user's WeChat and Alipay accounts are bound and lets the user bind or unbind
 * each one. It requests the WeChat app config and the binding status, picking the status request
 * by `app.userType`. Observers turn the replies into icons, name labels and the
 * `isBandWx`/`isBandAli` flags. The click handlers read those flags to choose between an unbind
 * confirmation and a third-party login whose code goes to `onLineBindThird`. A successful bind
 * requests the status again so the screen updates.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.LogUtils
import com.kongzue.baseokhttp.util.JsonMap
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.wechatsdkhelper.WeChatHelper
import com.kongzue.wechatsdkhelper.WeChatLoginUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener
import com.tsy.sdk.pay.ZFBLoginUtils
import com.zensatra.base.ext.goonToBean
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.xzUserModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class bingUserActivity : myBaseActivity() {
    /**
     * Assigned in `initViewModel`; any use before that assignment throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var viewModel: userViewModel
    /**
     * Set by the `wxRecruitmentData` observer. When true, tapping the WeChat icon asks to unbind;
     * when false, it starts the WeChat login.
     */
    var isBandWx = false
    var isBandAli = false
    override fun getLayoutID(): Int {
        return R.layout.bing_user
    }

    override fun initView() {
        setWhiteTitle("社交账号绑定")
    }

    override fun initData() {
        // The observer copies `APP_ID` and `APP_SECRET` from this reply into `WeChatHelper`'s
        // static fields, ahead of any WeChat login.
        viewModel.getWxConfig(app.userType)
        // Only "1" takes the `wxorzfb` request; every other value takes `wxRecruitment`.
        if (app.userType=="1"){
            viewModel.wxorzfb()
        }else{
            viewModel.wxRecruitment()
        }
    }

    override fun initListener() {
        viewModel.getWxConfigData.observe(this) { dataState ->
            when (dataState) {
                is VmState.Loading -> {}
                is VmState.Success -> {
                    // The payload is turned back into text with `toString` and parsed again as a
                    // `JsonMap`.
                    val json = JsonMap.parse(dataState.data.toString())
                    val config = json.getString("APP_ID")
                    val code = json.getString("APP_SECRET")
                    WeChatHelper.APP_ID = config
                    WeChatHelper.APP_SECRET = code
                }

                is VmState.Error -> if (dataState.error.errorMsg != "") showToast(dataState.error.errorMsg)
            }
        }
        viewModel.onLineBindThirdData.observe(this) { dataState ->
            when (dataState) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    val unBindThirdModel = dataState.data
                    showToast("绑定成功")
                    // Repeats the `userType` branch from `initData`, so after a bind the same
                    // status request refreshes the flags and icons.
                    if (app.userType=="1"){
                        viewModel.wxorzfb()
                    }else{
                        viewModel.wxRecruitment()
                    }
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    if (dataState.error.errorMsg != "") showToast(dataState.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        }
        findViewById<ImageView>(R.id.select_wx_open).setOnClickListener {
            if (isBandWx){
                MessageDialog.build()
                    .setMessage("\n\n解绑微信后您需要重新绑定手机号才能进行微信登陆，您确定要解绑吗？")
                    .setCancelable(false)
                    .setCancelButton("取消" ) { _, _ -> false }
                    .setOkButton("确认") { _, _ ->
                        showLoadingDialog()
                        // `payType` is set before the request so it matches the unbind in
                        // progress.
                        payType=1
                        viewModel.deletethirdIdBindPhone(payType)
                        false }
                    .show()
            }else{
                // Only a successful login sends its code, with type 1, to `onLineBindThird`.
                // Cancel and error do nothing and show no message.
                WeChatLoginUtil.doLogin(this, object : OnWXLoginListener {
                    override fun onSuccess(code: String) {
                        viewModel.onLineBindThird(code, 1)
                    }

                    override fun onCancel() {
                    }

                    override fun onError(errorStatus: Int) {

                    }

                    override fun returnCode(code: String): Boolean {
                        return false
                    }
                })
            }

        }
        findViewById<ImageView>(R.id.select_zfb_open).setOnClickListener {
            if (isBandAli){
                MessageDialog.build()
                    .setMessage("\n\n解绑支付宝后您需要重新绑定手机号才能进行支付宝登陆，您确定要解绑吗？")
                    .setCancelable(false)
                    .setCancelButton("取消" ) { _, _ -> false }
                    .setOkButton("确认") { _, _ ->
                        showLoadingDialog()
                        // The literal 2 passed below equals the `payType` just set.
                        payType=2
                        viewModel.deletethirdIdBindPhone(2)
                        false }
                    .show()
            }else{
                // If Alipay is not installed, the tap does nothing.
                if (ZFBLoginUtils.checkAliPayInstalled()) {
                    // `authV2` waits for the user to finish in Alipay, so the whole exchange runs
                    // on a new thread instead of the main thread.
                    val runnable = Runnable {
                        val authInfo: String =
                            ZFBLoginUtils.buildAuthInfoMap("ALIPAY_PID_PLACEHOLDER", "ALIPAY_APP_ID_PLACEHOLDER")
                        //获取授权信息
                        var userId = ""
                        // An empty auth string skips the authorization, and no bind request is
                        // sent.
                        if (authInfo != "") {
                            val authTask = AuthTask(this)
                            val info = authTask.authV2(authInfo, true)
                            val s = info["result"]
                            // The result is split on "&", then on "=". For example,
                            // "a=1&auth_code=XYZ" yields `userId` "XYZ". A matching piece without
                            // "=" throws on index 1, which is caught, and `userId` keeps its
                            // earlier value. If several pieces match, the last one wins.
                            val strings = s?.split("&")
                            if (strings != null) {
                                for (string in strings) {
                                    if (string.startsWith("auth_code")) {
                                        try {
                                            val strings1 =
                                                string.split("=")
                                            userId = strings1[1]
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // Runs whenever a result string exists, even if no `auth_code` was
                                // found, in which case `userId` is "". The call is made from the
                                // worker thread.
                                viewModel.onLineBindThird(userId, 2)
                            }
                        }
                    }
                    val thread = Thread(runnable)
                    thread.start()
                }
            }
        }
    }

    override fun initMonitor() {
        viewModel.wxRecruitmentData.observe(this
        ) { dataState ->
            when (dataState) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    var bandPastData = dataState.data.toString()
                    // The data is round-tripped through a string into `xzUserModel`. `bandModel`
                    // may be null.
                    val bandModel = goonToBean(bandPastData, xzUserModel::class.java)
                    LogUtils.v("xxx",bandModel)
                    // "-1" marks an unbound account. Because of `?.`, a null model compares as not
                    // "-1" and counts as bound, and the label shows "null".
                    if (bandModel?.wxRemake != "-1") {
                        isBandWx = true
                        // The name label is made visible only while bound; `invisible` keeps its
                        // layout space when unbound.
                        findViewById<ImageView>(R.id.select_wx_open).setImageResource(R.mipmap.wx_selected)
                        findViewById<TextView>(R.id.wx_name).visible()
                        findViewById<TextView>(R.id.wx_name).text = "${bandModel?.wxName}"

                    } else {
                        isBandWx = false
                        findViewById<ImageView>(R.id.select_wx_open).setImageResource(R.mipmap.wx_unselect)
                        findViewById<TextView>(R.id.wx_name).invisible()
                    }
                    if (bandModel?.zfbRemake != "-1") {
                        isBandAli = true
                        findViewById<ImageView>(R.id.select_zfb_open).setImageResource(R.mipmap.wx_selected)
                        findViewById<TextView>(R.id.ali_name).visible()
                        findViewById<TextView>(R.id.ali_name).text = bandModel?.aliName
                    } else {
                        isBandAli = false
                        findViewById<ImageView>(R.id.select_zfb_open).setImageResource(R.mipmap.wx_unselect)
                        findViewById<TextView>(R.id.ali_name).invisible()
                    }

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (dataState.error.errorMsg != "") showToast(dataState.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        }
        // The other two status streams are handled by separate observer objects that are given
        // this activity.
        viewModel.wxorzfbData.observe(this, BingUserActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.deletethirdIdBindPhoneData.observe(this, BingUserActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))

    }

    /**
     * Each unbind confirmation overwrites this before calling `deletethirdIdBindPhone`.
     */
    var payType =1 //1、解绑微信 2、解绑支付宝

    override fun initViewModel() {
        // Scoped to this activity, so the same `userViewModel` and its LiveData survive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
