package uni.UNIAF9CAB0.activity

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.view.SmsTimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 设置/找回支付密码（短信验证码）
 */
open class eidtPayPassActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    internal lateinit var sUtil: SmsTimeUtils

    override fun getLayoutID(): Int = R.layout.eidt_pay_pass_activity

    // 成功提示与倒计时标记（修改支付密码页另设）
    protected open val doneText = "设置成功"
    protected open val timerTag = "payPass"

    // 提交新支付密码
    protected open fun submit(model: requestUserModel) = viewModel.editPayPass(model)

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        //验证码
        viewModel.codeData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    showToast("发送成功")
                    sUtil.startTimer()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
        //修改支付密码
        viewModel.editPassData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    dismissLoadingDialog()
                    showToast(doneText)
                    finish()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun initView() {
        setWhiteTitle("支付密码")
        findViewById<TextView>(R.id.tv_phone).text = changPhoneNumber(app.userPhone)
        sUtil = SmsTimeUtils(findViewById(R.id.tv_send_code), timerTag, 60)
        sUtil.restartTimer()
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_send_code).click {
            viewModel.senCode(requestUserModel(userPhone = app.userPhone))
        }
        findViewById<TextView>(R.id.tv_ok).click {
            submit(
                requestUserModel(
                    userPassword = findViewById<EditText>(R.id.et_pay_pwd).text.toString().trim(),
                    verifyCode = findViewById<EditText>(R.id.et_code).text.toString().trim()
                )
            )
        }
    }

    override fun onDestroy() {
        sUtil.stopTimer()
        super.onDestroy()
    }
}
