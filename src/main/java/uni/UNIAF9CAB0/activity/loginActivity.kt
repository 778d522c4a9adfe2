package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.kongzue.baseokhttp.util.JsonMap
import com.kongzue.dialogx.dialogs.MessageDialog
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.login_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.view.BindUserDialog
import uni.UNIAF9CAB0.view.SelectUserDialog
import uni.UNIAF9CAB0.view.SmsTimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 登录：密码登录、验证码登录、注册，第三方及一键登录
 */
class loginActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    lateinit var sUtil: SmsTimeUtils//验证码倒计时

    var isCheckBox = false//是否勾选协议
    var type = 0//授权类型（支付宝授权时为 1）
    var bindType = 0//第三方：1 微信 2 支付宝
    var usrJs = ""//选择的角色
    var userPhone = ""
    var token = ""
    var useOneClickLogin = ""//1 一键登录
    private var loginMode = 0//0 密码登录 1 验证码登录 2 注册

    internal var umVerifyHelper: UMVerifyHelper? = null

    override fun getLayoutID(): Int = R.layout.login_activity

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        //发送验证码
        viewModel.codeData.observe(this, LoginActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        //密码登录
        viewModel.loginData.observe(this, LoginActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        //验证码登录
        viewModel.codeLoginData.observe(this, LoginActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        //选择角色
        viewModel.switchJsData.observe(this, LoginActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))
        //绑定角色
        viewModel.bindUserData.observe(this, LoginActivityInitMonitorInlinedVmObserverLoadingClosure5(this, this))
        //一键登录取号
        viewModel.getPhoneData.observe(this, LoginActivityInitMonitorInlinedVmObserverLoadingClosure6(this, this))
        //注册
        viewModel.registerData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success<*> -> {
                    showToast("注册成功")
                    setLoginMode(0)
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initView() {
        setWhiteTitle("登录")
        sUtil = SmsTimeUtils(tv_send_code, "login", 60)
        sUtil.restartTimer()
        setLoginMode(0)

        if (PhoneUtils.isSimCardReady()) {
            //初始化一键登录
            umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener)
            umVerifyHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
            umVerifyHelper?.checkEnvAvailable(2)
            umVerifyHelper?.setAuthListener(mTokenListener)
        }
    }

    override fun initData() {
        if (!SPUtils.getInstance().getBoolean("is_first_phone_permission", false)) {
            MessageDialog.build().setTitle("一键登录")
                .setMessage("一键登录需要读取手机状态权限")
                .setOkButton("允许", LoginActivityInitDataClosure<MessageDialog>(this))
                .setCancelButton("取消", LoginActivityInitDataClosure2<MessageDialog>(this))
                .show()
        } else {
            oneLogin()
        }
    }

    override fun initListener() {
        tv_pwd_login.click { setLoginMode(0) }
        tv_code_login.click { setLoginMode(1) }
        tv_register.click { setLoginMode(2) }
        cb_agree.setOnCheckedChangeListener { _, isChecked -> isCheckBox = isChecked }
        go_yh.click {
            startActivity<webViewActivity>(
                "link" to "https://www.zy-mall.top/zyxsg_protocol/zyxsg-user.html",
                "title" to "用户服务协议"
            )
        }
        go_ys.click {
            startActivity<webViewActivity>(
                "link" to "https://www.zy-mall.top/zyxsg_protocol/zyxsg-yinsi.html",
                "title" to "用户隐私协议"
            )
        }
        tv_send_code.click {
            viewModel.senCode(requestUserModel(userPhone = et_phone.text.toString().trim()))
        }
        tv_login.click {
            if (!isCheckBox) {
                showToast("请勾选协议")
                return@click
            }
            userPhone = et_phone.text.toString().trim()
            val model = requestUserModel(
                userPhone = userPhone,
                userPassword = et_password.text.toString().trim(),
                verifyCode = et_code.text.toString().trim(),
                userJs = app.userType
            )
            when (loginMode) {
                0 -> viewModel.loginUser(model)
                1 -> viewModel.codeLogin(model)
                else -> {
                    model.oldpassword = et_password_again.text.toString().trim()
                    model.inviteCode = et_invite_code.text.toString().trim()
                    viewModel.registerUser(model, 0)
                }
            }
        }
        //支付宝
        tv_zfb_login.setOnClickListener(LoginActivityInitListenerClosure15(this))
        //微信
        tv_wx_login.setOnClickListener(LoginActivityInitListenerClosure16(this))
    }

    /**
     * 切换登录方式，显示对应输入框
     */
    private fun setLoginMode(mode: Int) {
        loginMode = mode
        if (mode == 1) et_password.gone() else et_password.visible()
        if (mode == 0) ll_code.gone() else ll_code.visible()
        if (mode == 2) {
            et_password_again.visible()
            et_invite_code.visible()
            tv_login.text = "注册"
        } else {
            et_password_again.gone()
            et_invite_code.gone()
            tv_login.text = "登录"
        }
    }

    fun oneLogin() {
        if (PhoneUtils.getSimOperatorByMnc() != "") {
            showLoadingDialog("获取手机预留手机号")
            umVerifyHelper?.accelerateLoginPage(6000, object : UMPreLoginResultListener {
                override fun onTokenSuccess(vendor: String) {
                    dismissLoadingDialog()
                    runOnUiThread { umVerifyHelper?.getLoginToken(this@loginActivity, 5000) }
                }

                override fun onTokenFailed(vendor: String, ret: String) {
                    dismissLoadingDialog()
                }
            })
        }
    }

    private val mTokenListener: UMTokenResultListener = object : UMTokenResultListener {
        override fun onTokenSuccess(ret: String) {
            runOnUiThread {
                var tokenRet: UMTokenRet? = null
                try {
                    tokenRet = JSON.parseObject(ret, UMTokenRet::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("一键登录失败，请使用手机号登录")
                }
                if (tokenRet != null && tokenRet.code != "600001") {
                    umVerifyHelper?.hideLoginLoading()
                    umVerifyHelper?.quitLoginPage()
                    tokenRet.token?.let { viewModel.getPhone(it) }
                }
            }
        }

        override fun onTokenFailed(ret: String) {
            dismissLoadingDialog()
            runOnUiThread {
                umVerifyHelper?.hideLoginLoading()
                umVerifyHelper?.quitLoginPage()
                when (JsonMap.parse(ret).getString("code")) {
                    "600012", "600011", "600007", "600008", "600009", "600010", "600015", "600017" -> showToast(
                        "一键登录失败，请使用手机号登录"
                    )
                    "700001", "700000" -> showToast("取消了一键登录")
                }
            }
        }
    }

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

    override fun onDestroy() {
        //保存剩余倒计时，下次进入接着倒计时
        SPUtils.getInstance().put(SmsTimeUtils.LEAVE_KEY + "login", sUtil.leaveTime)
        sUtil.stopTimer()
        super.onDestroy()
    }
}
