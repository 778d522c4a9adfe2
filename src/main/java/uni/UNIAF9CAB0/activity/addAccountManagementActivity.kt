/*
 * Provides a form for creating a sub-account. Tapping ok_on reads three trimmed fields,
 * substitutes a fixed password when that field is blank, and calls addUserZi. The addUserZiData
 * observer shows a loading dialog while the request runs. On success it toasts and closes the
 * screen, and on error it toasts the message and stays open.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class addAccountManagementActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    private var id_2: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves an empty string.
        id_2 = extras?.getString("id").orEmpty()
    }

    override fun initMonitor() {
        viewModel.addUserZiData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("新增成功")
                    // Closing returns to the list screen, whose onResume fetches the updated
                    // accounts.
                    finish()
                    dismissLoadingDialog()
                }
                // 请求错误
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })

    }

    override fun initData() {

    }

    override fun getLayoutID(): Int = R.layout.add_account_management

    override fun initView() {
        setWhiteTitle("添加子账户")
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {

        findViewById<TextView>(R.id.ok_on).click {
            // The title and card fields are sent even when empty; only the password gets a
            // fallback.
            var title = findViewById<clearableEditText>(R.id.pull_title).text.toString().trim()
            var card = findViewById<clearableEditText>(R.id.pull_name).text.toString().trim()
            var pass = findViewById<clearableEditText>(R.id.pull_pass).text.toString().trim()
            if (pass == ""){
                pass = "123456"
            }

            viewModel.addUserZi(title,card,pass)
        }
    }


}
