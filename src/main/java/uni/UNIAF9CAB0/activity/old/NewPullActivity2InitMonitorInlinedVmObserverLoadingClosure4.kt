/*
 * Decides how to submit the release payment once the check succeeds. For mClass 1 with a payload
 * of 1.0, it resets and shows the activity's mayDialog. The password entered there is sent through
 * putRechargepayreleasetype. Any other payload opens a non-cancelable message dialog whose button
 * starts openWalletActivity. For every other mClass, the request is sent at once with an empty
 * password.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

import androidx.lifecycle.Observer

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

class NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val activity: BaseActivity,
    private val pullActivity: newPullActivity2
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val it = it.data
                // mClass 1 is the only class that asks for a password.
                if (pullActivity.mClass == 1) {
                    // Gson parses JSON numbers as Double, so the comparison is against 1.0; a
                    // boxed Int 1 would not equal 1.0 here.
                    if (it == 1.0) {
                        // A dialog that is already showing is dismissed first. clerEdit is then
                        // called on edit when it is non-null, before show() runs again.
                        if (pullActivity.mayDialog.isShowing) {
                            pullActivity.mayDialog.dismiss()
                        }
                        pullActivity.mayDialog.edit?.clerEdit()
                        pullActivity.mayDialog.show()
                        // The listener is assigned after show(). Every later use of this dialog
                        // gets this listener until another success replaces it.
                        pullActivity.mayDialog.passwordListener =
                            object : PayDialog.PasswordListener {
                                // The entered content is sent as the password, together with
                                // app.payId, mClass, recruitKnot and recruitOffline.
                                override fun fullPwd(content: String) {
                                    pullActivity.viewModel.putRechargepayreleasetype(
                                        app.payId,
                                        content,
                                        pullActivity.mClass,
                                        pullActivity.recruitKnot,
                                        pullActivity.recruitOffline
                                    )
                                }

                                override fun forgetPwdClick() {
                                    pullActivity.startActivity<eidtPayPassActivity>()
                                }

                                // Cancelling the password entry shows payOrderDialog again, if it
                                // exists.
                                override fun onCancel() {
                                    if (pullActivity.payOrderDialog != null) {
                                        pullActivity.payOrderDialog!!.show()
                                    }
                                }

                            }
                    } else {
                        // This path blocks the release until a payment password exists; the dialog
                        // cannot be cancelled and its only button opens openWalletActivity.
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("尊敬的用户您好：由于您还未设置账号得 支付密码，请您先设置好支付密码再进行 发布！不便之处，敬请理解。")
                            .setCancelable(false)
                            .setOkButton("前往设置支付密码", object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                                    pullActivity.startActivity<openWalletActivity>()
                                    return false
                                }
                            })
                            .show()
                    }
                } else {
                    // Non-password classes send an empty string in the password slot.
                    pullActivity.viewModel.putRechargepayreleasetype(
                        app.payId,
                        "",
                        pullActivity.mClass,
                        pullActivity.recruitKnot,
                        pullActivity.recruitOffline
                    )
                }
                // The loading dialog closes even while mayDialog or the message dialog is still
                // waiting for input.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
