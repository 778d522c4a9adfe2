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
 * 更换手机号
 */
class ChangePhoneActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    internal lateinit var sUtil: SmsTimeUtils
    private var newPhone = ""

    override fun getLayoutID(): Int = R.layout.change_phone_activity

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
        //更换手机号
        viewModel.updatePhoneQzData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    dismissLoadingDialog()
                    app.userPhone = newPhone
                    showToast("更换成功")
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
        setWhiteTitle("更换手机号")
        findViewById<TextView>(R.id.tv_phone).text = changPhoneNumber(app.userPhone)
        sUtil = SmsTimeUtils(findViewById(R.id.tv_send_code), "changePhone", 60)
        sUtil.restartTimer()
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_send_code).click {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            if (phone == "") {
                showToast("请输入新手机号")
            } else {
                viewModel.senCode(requestUserModel(userPhone = phone))
            }
        }
        findViewById<TextView>(R.id.tv_ok).click {
            newPhone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            viewModel.updatePhoneQz(newPhone, findViewById<EditText>(R.id.et_code).text.toString().trim())
        }
    }

    override fun onDestroy() {
        sUtil.stopTimer()
        super.onDestroy()
    }
}
