/*
 * Acts as the callback of a payMembersDialog: it closes that dialog and, when a queryCardCoinModel
 * is present, opens a payPriceDialog with the model and the activity's balance. The payment type
 * and dialog the user picks are saved back onto the activity. Types 1 and 2 request viewResume at
 * once with an empty password. Type 3 requires an opened wallet: if open, the shared password
 * dialog collects the password and passes it to the request; if not, a message offers to open the
 * wallet.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startForResult
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.members.payMembersDialog
import uni.UNIAF9CAB0.view.members.payPriceDialog

internal class SuggestResumeListActivityInitListenerInlinedVmObserverLoadingLambda1x7(
private val model: queryCardCoinModel?,
private val observer: SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure<*>
): (payMembersDialog) -> Unit {
    override fun invoke(dialog: payMembersDialog) {
        dialog.dismiss()
        // All state used below, such as resume_id, userBalance and mayDialog, comes from this
        // activity, so it reflects the item last clicked.
        val activity: SuggestResumeListActivity =observer.suggestActivity
        // With a null model, the member dialog is dismissed and nothing else is shown.
        model?.let { queryCardCoinModel ->
            val payDialog = payPriceDialog(activity,{ type, mDialog ->
                activity.mType = type
                activity.mDialog = mDialog
                when (type) {
                    1, 2 -> {
                        activity.viewModel.viewResume(type,activity.resume_id,1,"")
                    }

                    3 -> { // 钱包支付
                        if (queryCardCoinModel.isWallet == 1) {
                            // Closing first and clearing the input means a repeated wallet choice
                            // starts with an empty password field.
                            if (activity.mayDialog.isShowing) {
                                activity.mayDialog.dismiss()
                            }
                            activity.mayDialog.edit?.clerEdit()
                            activity.mayDialog.show()
                            activity.mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                                    // Called with the full password; the dialog closes before the
                                    // request so it cannot be submitted twice from the same view.
                                    override fun fullPwd(content: String) {
                                        activity.mayDialog.dismiss()
                                        activity. viewModel.viewResume(type,activity.resume_id,1,content)
                                    }
                                    override fun forgetPwdClick() {
                                        // Opens the pay-password edit screen; the pending payment
                                        // is not resumed from here.
                                        activity.startActivity<eidtPayPassActivity>()
                                    }
                                })
                        } else {
                            MessageDialog.build()
                                .setTitle("尚未开通钱包，请先开通钱包!!")
                                .setMessage("")
                                .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog?> {
                                    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                        dialog!!.dismiss()
                                        // Opens the wallet setup with type 2; the empty result
                                        // block means nothing here reacts when it returns.
                                        activity.startForResult<openWalletActivity> (
                                            "type" to 2,
                                        ) {}
                                        return false
                                    }
                                })
                                .setCancelButton("取消")
                                .show()
                            }
                        }
                    }
                },
                queryCardCoinModel,
                activity.userBalance
            )
            // Shown only inside the let block, after the member dialog has been dismissed.
            payDialog.show()

        }
    }
}
