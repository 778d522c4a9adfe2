package uni.UNIAF9CAB0.activity.resume

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 简历-我的优势
 */
class resumeAdvantageActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    private var type = 5

    override fun getLayoutID(): Int = R.layout.resume_advantage_activity

    override fun getBundleExtras(extras: Bundle?) {
        type = extras?.getInt("type") ?: 5
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        //回显我的优势
        viewModel.getResumeDalisData.observe(this) {
            if (it is VmState.Success) {
                findViewById<EditText>(R.id.et_advantage).setText(it.data.my_advantage ?: "")
            }
        }
        //保存
        viewModel.updateMyAdvantageData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    dismissLoadingDialog()
                    showToast("保存成功")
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
        setWhiteTitle("我的优势")
    }

    override fun initData() {
        viewModel.getResumeDalis(type)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_ok).click {
            val advantage = findViewById<EditText>(R.id.et_advantage).text.toString().trim()
            if (advantage == "") {
                showToast("请输入我的优势")
            } else {
                viewModel.updateMyAdvantage(editUserDataBean(my_advantage = advantage), type)
            }
        }
    }
}
