/*
 * Turns a chosen payment option code into a settlement request through viewModel.homeZpJsPay. That
 * request carries the fragment's mJsTaskId, mJsTaskOrderIds, type and settlementMethod. Code 1
 * goes through the wallet: it needs an opened wallet and a password typed into the fragment's
 * shared mayDialog. Codes 2 and 3 submit at once with an empty password. The type field is written
 * on the fragment first and then read back as the argument, so it keeps the last chosen value
 * after the call.
 */
package uni.UNIAF9CAB0.fragment

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.utils.PayDialog

class TaskListFramentGoOnlineJsPayClosure(private val fragment: taskListFrament) : (Int) -> Unit {
    override fun invoke(it: Int) {

        // Matching on it.toString() compares the decimal text, so only 1, 2 and 3 act; any other
        // value, such as 0 or 4, does nothing.
        when(it.toString()){
            "1" -> {
                //钱包支付，需先开通钱包并输入支付密码
                if (fragment.isOpenWallet) {

                    // Dismissing a dialog that is still showing and clearing its edit field before
                    // show() gives a fresh, empty password entry each time. If edit is null, the
                    // clearing is skipped.
                    if (fragment.mayDialog.isShowing) {
                        fragment.mayDialog.dismiss()
                    }
                    fragment.mayDialog.edit?.clerEdit()
                    fragment.mayDialog.show()
                    // The password listener is registered every time option 1 is chosen, after the
                    // dialog is already showing.
                    fragment.mayDialog.setPasswordListener(object :
                        PayDialog.PasswordListener {
                        override fun fullPwd(content: String) {
                            fragment.mayDialog.dismiss()
                            // Wallet payment sends type 3, so the mapping is reversed: code 1
                            // gives type 3, code 2 gives type 2 and code 3 gives type 1.
                            fragment.type = 3
                            fragment.viewModel.homeZpJsPay(
                                fragment.mJsTaskId,
                                fragment.mJsTaskOrderIds,
                                fragment.type,
                                content,
                                fragment.settlementMethod
                            )
                        }

                        override fun forgetPwdClick() {
                            fragment.startActivity<eidtPayPassActivity>()
                        }
                    })

                } else {
                    MessageDialog.build()
                        .setTitle("尚未开通钱包，请先开通钱包!!")
                        .setMessage("")
                        .setOkButton(
                            "确认",
                            OnDialogButtonClickListener { mDialog, v ->
                                mDialog.dismiss()
                                // Opens the wallet activity with type 2. The result callback is
                                // empty, so nothing in this handler retries the payment when that
                                // activity returns.
                                fragment.startActivityForResult<openWalletActivity>("type" to 2) { }
                                false
                            })
                        .setCancelButton("取消")
                        .show()
                }

            }
            "2" -> {
                fragment.type = 2
                fragment.viewModel.homeZpJsPay(
                    fragment.mJsTaskId,
                    fragment.mJsTaskOrderIds,
                    fragment.type,
                    "",
                    fragment.settlementMethod
                )
            }
            "3" -> {
                fragment.type = 1
                fragment.viewModel.homeZpJsPay(
                    fragment.mJsTaskId,
                    fragment.mJsTaskOrderIds,
                    fragment.type,
                    "",
                    fragment.settlementMethod
                )
            }

        }
    }
}
