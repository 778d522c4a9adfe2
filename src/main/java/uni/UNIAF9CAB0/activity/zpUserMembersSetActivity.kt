/*
 * Lets the user switch off membership and its automatic renewal from two switches whose starting
 * states come from intent extras. Turning a switch off opens a confirmation dialog: cancelling
 * sets the switch back on, and confirming calls the view model. The two observers in initMonitor
 * then react to the loading, success and error states. On success, this screen and any open
 * membersEquitiesActivity are closed. viewModel is lateinit, so initViewModel must run before a
 * confirm click or initMonitor reads it.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.application.BaseApplication
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

/*权益管理界面*/
class zpUserMembersSetActivity : myBaseActivity() {
    /**
     * Both flags stay false when the bundle is null, and getBoolean also gives false for a missing
     * key.
     */
    private var isValid = false
    private var isAutoRenew = false
    /**
     * Sent unchanged to closeRenew; it is empty when the extra is absent.
     */
    var companyMemberNumber = ""
    lateinit var viewModel: userViewModel
    override fun getBundleExtras(extras: Bundle?) {
        isValid = extras?.getBoolean("isValid") ?: false
        isAutoRenew = extras?.getBoolean("isAutoRenew") ?: false
        companyMemberNumber = extras?.getString("companyMemberNumber") ?: ""
    }
    override fun initView() {
        setWhiteTitle("权益管理")
        findViewById<Switch>(R.id.select_update_open).isChecked = isValid
        findViewById<Switch>(R.id.select_update_open2).isChecked = isAutoRenew
    }
    override fun initListener() {
        // Only an off transition acts, so switching back on, including the reset done by the
        // cancel button, passes through without a dialog.
        findViewById<Switch>(R.id.select_update_open).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked.not()){
                MessageDialog.build().setTitle("申请解除会员").setMessage("解除会员后，不可享受会员福利")
                    .setCancelable(false)
                    .setCancelButton(
                        "取消"
                    ) { _, _ ->
                        findViewById<Switch>(R.id.select_update_open).isChecked = true
                        false
                    }
                    .setOkButton("确认"
                    ) { _, _ ->
                        showLoadingDialog()
                        // The loading dialog is shown here because the Loading branch of the
                        // recruitCloseData observer does nothing; the Success and Error branches
                        // dismiss it.
                        viewModel.recruitClose()

                        false
                    }.show()
            }
        }

        // Follows the same off-only pattern, but the request sends companyMemberNumber and relies
        // on the closeRenewbData Loading state for the spinner.
        findViewById<Switch>(R.id.select_update_open2).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked.not()){
                MessageDialog.build().setTitle("").setMessage("\n\n解除自动续费后，将不可连续包月的优惠了！！")
                    .setCancelable(false)
                    .setCancelButton(
                        "取消"
                    ) { _, _ ->
                        findViewById<Switch>(R.id.select_update_open2).isChecked = true
                        false
                    }
                    .setOkButton("确认"
                    ) { _, _ ->
                        viewModel.closeRenew(companyMemberNumber)
                        false
                    }.show()
            }
        }
    }
    override fun initMonitor() {
        viewModel.closeRenewbData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("关闭成功")
                    // Closes any open membersEquitiesActivity before finishing this one, so
                    // neither screen remains after the change.
                    BaseApplication.finishAct(membersEquitiesActivity::class.java)
                    finish()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty message shows no toast, and the auto-renew switch stays off after a
                    // failure.
                    if (it.error.errorMsg!=""){
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
        viewModel.recruitCloseData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    showToast("关闭成功")
                    dismissLoadingDialog()
                    BaseApplication.finishAct(membersEquitiesActivity::class.java)
                    finish()
                }
                is VmState.Error -> {
                    val errorMsg = it.error.errorMsg
                    dismissLoadingDialog()
                    // Turns the switch back on after a failed close, because membership was not
                    // ended.
                    findViewById<Switch>(R.id.select_update_open).isChecked = true
                    // Only this exact server message gets a modal dialog; any other error text is
                    // shown as a toast.
                    if (errorMsg == "当前时间已经过了会员退会时间") {
                        MessageDialog.build().setTitle("").setMessage("\n\n当前时间已经解除会员失效")
                            .setCancelable(false)
                            .setOkButton("关闭"
                            ) { _, _ -> false }.show()
                    } else {
                        showToast(errorMsg.toString())
                    }
                }
            }
        }
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    override fun getLayoutID(): Int = R.layout.zp_user_members_set
    override fun initData() {
    }
}
