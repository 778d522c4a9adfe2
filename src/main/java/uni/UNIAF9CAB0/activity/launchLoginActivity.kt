/*
 * Runs one-tap phone login at launch and then sends the user on to MainActivity. initData skips
 * everything if already logged in, otherwise asks for the phone-state permission once and starts
 * one-tap login. The Umeng verify SDK, set up in initView, reports to mTokenListener. A token on
 * success goes to viewModel.getPhone, whose result arrives in the getPhoneData observer. That
 * observer stores the user data and either goes straight on or opens a bind or select dialog,
 * which calls bindUser or switchJs on the view model before navigating.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.baseokhttp.util.JsonMap
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.view.BindUserDialog
import uni.UNIAF9CAB0.view.SelectUserDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class launchLoginActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    /**
     * Filled from the getPhone result; the token is only handed to app once a path goes on (direct
     * login or a dialog choice).
     */
    var userPhone = ""
    var token = ""
    /**
     * Choice returned by a dialog; the bindUserData and switchJsData success handlers read it
     * again, so it must be set before bindUser or switchJs is called.
     */
    var usrJs = ""

    override fun initMonitor() {
        viewModel.getPhoneData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }

                is VmState.Success -> {
                    it.data?.let {
                        userPhone = it.user_phone
                        token = it.token

                        SPUtils.getInstance().put("uuid", it.user_uuid)           //个人唯一id
                        SPUtils.getInstance().put("user_id", it.user_id)           //个人id
                        SPUtils.getInstance().put("user_autonym", it.user_autonym)      //是否认证
                        SPUtils.getInstance().put("user_enterprise_state", it.user_enterprise_state) //企业是否认证


                        app.setUserPhone(userPhone)

                        // Only the exact string "1" opens the bind dialog; a null or any other
                        // value falls through to the account-type check.
                        if (it.isBandUser != null && it.isBandUser == "1") {
                            BindUserDialog()
                        } else {
                            //默认第一用户
                            val userFirst = it.userJs
                            // When userJs is 3 the type is set to "1" and the select dialog
                            // decides; otherwise userNowJs 2 gives type "2" and any other value,
                            // such as 1, gives "1".
                            val userSecond = it.userNowJs

                            //是否是公用账号
                            if (userFirst == 3) {
                                //默认个人
                                app.setUserType("1")

                                SelectUserDialog()

                            } else {
                                app.setToken(token)

                                if (userSecond == 2) {
                                    app.setUserType("2")
                                } else {
                                    app.setUserType("1")
                                }

                                // Runs after the token and user type are stored in app, so the
                                // bound account is updated with the new login.
                                app.getAppInstance().updateBindAccount()

                                startActivity<MainActivity>()
                                finish()
                            }
                        }
                    }

                    // Runs even when data is null, so the loading dialog is always closed on
                    // success.
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    // An empty message shows no toast, but the loading dialog is still closed.
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })

        // Shows no loading dialog for the bind request.
        viewModel.bindUserData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    // A bind choice of "3" leads on to the select dialog, so the flow goes bind,
                    // then select, then switchJs.
                    if (usrJs == "3") {
                        //默认个人
                        app.setUserType("1")
                        SelectUserDialog()
                    } else {
                        app.setUserType(usrJs)
                        showToast("注册成功")

                        app.getAppInstance().updateBindAccount()

                        startActivity<MainActivity>()
                        finish()
                    }
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                }
            }
        })

        viewModel.switchJsData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }

                is VmState.Success -> {
                    showToast("登录成功")

                    app.setUserType(usrJs)
                    app.getAppInstance().updateBindAccount()
                    startActivity<MainActivity>()
                    finish()

                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * The call with arguments below builds the dialog class, since this method takes none; the
     * callback stores the token in app before the bind request is sent.
     */
    fun BindUserDialog() {
        BindUserDialog(this) {
            app.setToken(token)

            usrJs = it
            viewModel.bindUser(usrJs)
        }.show()
    }

    fun SelectUserDialog() {
        SelectUserDialog(this) {
            app.setToken(token)

            usrJs = it
            viewModel.switchJs(usrJs)
        }.show()
    }

    override fun initView() {
        setHeadVisibility(View.GONE)

        // Without a ready SIM, umVerifyHelper stays null, and every ?. call on it in the listener
        // does nothing.
        if (PhoneUtils.isSimCardReady()) {
            //初始化sdk
            umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener)
            umVerifyHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")

            umVerifyHelper?.setLoggerEnable(true)
            //检查当前环境是否支持认证
            umVerifyHelper?.checkEnvAvailable(2)
            //监听回调内容
            umVerifyHelper?.setAuthListener(mTokenListener)
        }
    }

    override fun initData() {
        // A stored login skips the permission prompt and one-tap login entirely.
        if (app.isLogin()) {
            startActivity<MainActivity>()
            finish()
        } else {
            // The flag is set on both grant and denial, so the prompt appears only on the first
            // launch. Later launches call oneLogin whatever the permission state.
            if (!SPUtils.getInstance().getBoolean("is_first_phone_permission", false)) {
                //读取sim卡权限
                XXPermissions.with(this)
                    .permission(Permission.READ_PHONE_STATE)
                    //设置权限请求拦截器（局部设置）
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {

                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            SPUtils.getInstance().put("is_first_phone_permission", true)
                            oneLogin()
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            SPUtils.getInstance().put("is_first_phone_permission", true)
                            startActivity<MainActivity>()
                            finish()
                        }
                    })
            } else {
                oneLogin()
            }
        }
    }

    private fun oneLogin() {
        // An empty operator string means no carrier was found, so one-tap login is skipped.
        if (PhoneUtils.getSimOperatorByMnc() != "") {
            runOnUiThread(LaunchLoginActivityOneLoginClosure(this))

        } else {
            startActivity<MainActivity>()
            finish()
        }
    }

    override fun initListener() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.launch_login_activity

    internal var umVerifyHelper: UMVerifyHelper? = null
    /**
     * A property initialiser, so it already exists when initView passes it to the SDK.
     */
    private val mTokenListener: UMTokenResultListener = object : UMTokenResultListener {
        override fun onTokenSuccess(ret: String) {
            runOnUiThread {
                var tokenRet: UMTokenRet? = null
                try {
                    // On a parse error tokenRet stays null, so after navigating away the check
                    // below is skipped.
                    tokenRet = JSON.parseObject(ret, UMTokenRet::class.java)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showToast("一键登录失败，请使用手机号登录")
                    startActivity<MainActivity>()
                    finish()
                }
                // For code "600001" the login page is left open. Any other code closes it and
                // sends the token to getPhone, which drives the getPhoneData observer.
                if (tokenRet != null && tokenRet.code != "600001") {
                    umVerifyHelper?.hideLoginLoading()
                    umVerifyHelper?.quitLoginPage()
                    tokenRet.token?.let { viewModel.getPhone(it) }
                }
            }
        }

        override fun onTokenFailed(ret: String) {
            // Called directly on the SDK's callback thread, outside the runOnUiThread block below.
            dismissLoadingDialog()

            runOnUiThread {
                //获取token失败：关闭授权页
                umVerifyHelper?.hideLoginLoading()
                umVerifyHelper?.quitLoginPage()

                val jsonObj = JsonMap.parse(ret)
                val resultCode = jsonObj.getString("code")

                // All three branches go to MainActivity and finish; only the toast text differs
                // between the cancel codes and the rest.
                if (resultCode == "600012" || resultCode == "600011" || resultCode == "600007" || resultCode == "600008"
                    || resultCode == "600009" || resultCode == "600010"
                    || resultCode == "600015" || resultCode == "600017"
                ) {
                    //一键登录失败，切换至其他页面
                    showToast("一键登录失败，请使用手机号登录")
                    startActivity<MainActivity>()
                    finish()

                } else if (resultCode == "700000" || resultCode == "700001") {
                    //取消一键登录
                    showToast("取消了一键登录")
                    startActivity<MainActivity>()
                    finish()
                } else {
                    //其他失败，切换至其他页面
                    showToast("一键登录失败，请使用手机号登录")
                    startActivity<MainActivity>()
                    finish()
                }
            }
        }
    }
}
