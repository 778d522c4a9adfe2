/*
 * Screen with two membership switches, one for validity and one for auto-renewal, whose starting
 * states come from the launching Bundle. Turning either switch off opens a confirmation dialog.
 * Cancelling turns the switch back on, while confirming calls closeYh or closeMember on
 * userViewModel with memberNumber. Observers on closeMemberData and closeYhrData turn each VmState
 * into a loading dialog, toasts or closed screens. getBundleExtras and initViewModel must run
 * before initView, initListener and initMonitor read their results.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.application.BaseApplication
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class userMembersSetActivity : myBaseActivity() {

    /**
     * isAutoRenew and isValid hold only the starting switch states from the extras; toggling a
     * switch never writes back to them.
     */
    private var isAutoRenew = false
    private var isValid = false
    var memberNumber = ""
    override fun getLayoutID(): Int = R.layout.user_members_set

    override fun initData() {

    }

    override fun getBundleExtras(extras: Bundle?) {
        isAutoRenew = extras?.getBoolean("isAutoRenew") ?: false
        isValid = extras?.getBoolean("isValid") ?: false
        // Missing extras fall back to false and an empty member number, so both switches then
        // start off.
        memberNumber = extras?.getString("memberNumber") ?: ""
    }

    override fun initMonitor() {
        // Handles the auto-renewal close request: Loading shows the loading dialog, and an Error
        // toasts its message only when that message is not empty.
        viewModel.closeMemberData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data
                    showToast("关闭成功")
                    dismissLoadingDialog()
                    return@observe
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                    return@observe
                }
                else -> {

                }
            }
        }

        // Loading does nothing here because the validity switch's confirm button already shows the
        // loading dialog; Success dismisses it and finishes both userMembersModelActivity and this
        // screen.
        viewModel.closeYhrData.observe(this) {

            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    it.data
                    showToast("关闭成功")
                    dismissLoadingDialog()
                    BaseApplication.finishAct(userMembersModelActivity::class.java)
                    finish()

                }
                is VmState.Error -> {
                    val msg = it.error.errorMsg
                    dismissLoadingDialog()
                    // Only this exact server message, meaning it is past the membership withdrawal
                    // time, puts the switch back on and shows a non-cancellable notice; any other
                    // error message is toasted.
                    if (msg == "当前时间已经过了会员退会时间"){
                        findViewById<Switch>(R.id.select_update_open).isChecked = true
                        MessageDialog.build()
                            .setTitle("")
                            .setMessage("\n\n当前时间已经解除会员失效")
                            .setCancelable(false)
                            .setOkButton("关闭",
                                OnDialogButtonClickListener { dialog, v ->
                                    false
                                }).show()
                    }else{
                        showToast(msg.toString())
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun initView() {
        setWhiteTitle("会员权益")
        // Both switches reflect the extras read in getBundleExtras, so that call must already have
        // happened.
        findViewById<Switch>(R.id.select_update_open).isChecked = isValid
        findViewById<Switch>(R.id.select_update_open2).isChecked = isAutoRenew
    }

    override fun initListener() {
        // Only an off transition does anything; setting isChecked to true, as the cancel button
        // and the error handler do, re-fires this listener with b true and is ignored.
        findViewById<Switch>(R.id.select_update_open).setOnCheckedChangeListener { compoundButton, b ->
            if (!b) {
                MessageDialog.build()
                    .setTitle("")
                    .setMessage("\n\n解除会员后，不可享受会员福利")
                    .setCancelable(false)
                    .setCancelButton("取消",
                        OnDialogButtonClickListener { dialog, v ->
                            findViewById<Switch>(R.id.select_update_open).isChecked = true
                            false
                        })
                    .setOkButton("确认",
                        OnDialogButtonClickListener { dia, v ->
                            showLoadingDialog()
                            viewModel.closeYh(memberNumber)
                            false
                        }).show()
            }
        }
        findViewById<Switch>(R.id.select_update_open2).setOnCheckedChangeListener { compoundButton, b ->
            if (!b) {
                MessageDialog.build()
                    .setTitle("")
                    .setMessage("\n\n解除自动续费后，将不可连续包月的优惠了！！")
                    .setCancelable(false)
                    .setCancelButton("取消", OnDialogButtonClickListener { dialog, v ->
                        findViewById<Switch>(R.id.select_update_open2).isChecked = true
                        false
                    })
                    .setOkButton("确认", OnDialogButtonClickListener { dia, v ->
                        viewModel.closeMember(memberNumber)
                        false
                    }).show()
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * Assigned in initViewModel; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: userViewModel

}
