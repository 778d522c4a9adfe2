package uni.UNIAF9CAB0.activity

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.view.SmsTimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 修改登录密码（求职者用原密码，招聘者用短信验证码）
 */
class ModifyPasswordActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    internal lateinit var sUtil: SmsTimeUtils

    override fun getLayoutID(): Int = R.layout.modify_password_activity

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
        //修改密码
        val passObserver = Observer<VmState<Any>> {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    dismissLoadingDialog()
                    showToast("修改成功")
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
        viewModel.updatePassWordQzData.observe(this, passObserver)
        viewModel.editPassData.observe(this, passObserver)
    }

    override fun initView() {
        setWhiteTitle("修改密码")
        sUtil = SmsTimeUtils(findViewById(R.id.tv_send_code), "modifyPass", 60)
        sUtil.restartTimer()
        if (app.userType == "1") {
            findViewById<LinearLayout>(R.id.ll_code).gone()
        } else {
            findViewById<LinearLayout>(R.id.ll_old_pwd).gone()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_send_code).click {
            viewModel.senCode(requestUserModel(userPhone = app.userPhone))
        }
        findViewById<TextView>(R.id.tv_ok).click {
            val newPwd = findViewById<EditText>(R.id.et_new_pwd).text.toString().trim()
            val affirmPwd = findViewById<EditText>(R.id.et_affirm_pwd).text.toString().trim()
            if (app.userType == "1") {
                viewModel.updatePassWordQz(findViewById<EditText>(R.id.et_old_pwd).text.toString().trim(), newPwd, affirmPwd)
            } else {
                viewModel.editPass(
                    requestUserModel(
                        userPhone = app.userPhone,
                        userPassword = newPwd,
                        oldpassword = affirmPwd,
                        verifyCode = findViewById<EditText>(R.id.et_code).text.toString().trim()
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        sUtil.stopTimer()
        super.onDestroy()
    }
}
