/*
 * Handles the withdrawal-request click on ShareHelpTwoActivity. When isMemberExchange is "1" and
 * isMember isn't "1", a withdrawalHintDialog is shown whose callback opens openUserPriceActivity.
 * In every other case the stored withdrawalPayDialog is shown. That dialog's OK callback opens
 * mayDialog for password entry when isWallet is 1, or starts openWalletActivity otherwise. A
 * completed password goes to viewModel.activitiesWithdrawApply together with applyId and
 * redEnvelopesAmount.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.view.View
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.withdrawal.withdrawalHintDialog
import uni.UNIAF9CAB0.view.withdrawal.withdrawalPayDialog

/***
 * 申请提现点击事件
 */
internal class ShareHelpTwoActivityInitListenerClosure(private val activity: ShareHelpTwoActivity) :
        Function1<View, Unit> {

    override fun invoke(it: View) {
        // Membership is checked only when isMemberExchange is "1"; any other value takes the else
        // branch, which shows the pay dialog without checking isMember.
        if (activity.isMemberExchange == "1") {
            if (activity.isMember == "1") {
                if (activity.payDialog == null) {
                    // The dialog is built once and kept in activity.payDialog, so later clicks
                    // reuse it. The amount and binding flags given here stay as they were at the
                    // first click unless payDialog is set back to null.
                    activity.payDialog = withdrawalPayDialog(activity, activity.redEnvelopesAmount, activity.isBandWx, activity.isBandAli, {
                        // WX绑定
                        activity.bindWx()
                    }, {
                        // AL绑定
                        activity.bindAli()
                    }, {
                        // OK点击事件
                        if (activity.isWallet == 1) {
                            activity.mayDialog.onShow()
                            // fullPwd reads applyId and redEnvelopesAmount from the activity when
                            // the password is complete, not from the values the pay dialog was
                            // built with.
                            activity.mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                                override fun fullPwd(content: String) {
                                    activity.viewModel.activitiesWithdrawApply(activity.applyId, 1, activity.redEnvelopesAmount, content, it)
                                }

                                override fun forgetPwdClick() {
                                    activity.startActivity<eidtPayPassActivity>()
                                }
                            })
                        } else activity.startActivity<openWalletActivity>()
                    })
                }
                activity.payDialog?.show()
            } else {
                withdrawalHintDialog(activity, activity.redEnvelopesAmount, {
                    activity.startActivity<openUserPriceActivity>()
                }).show()
            }
        } else {
            // This is the same construction as in the member branch. Both branches write the same
            // payDialog field, so whichever runs first builds the dialog the other reuses.
            if (activity.payDialog == null) {
                activity.payDialog = withdrawalPayDialog(activity, activity.redEnvelopesAmount, activity.isBandWx, activity.isBandAli, {
                    // WX绑定
                    activity.bindWx()
                }, {
                    // AL绑定
                    activity.bindAli()
                }, {
                    // OK点击事件
                    if (activity.isWallet == 1) {
                        activity.mayDialog.onShow()
                        activity.mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                            override fun fullPwd(content: String) {
                                activity.viewModel.activitiesWithdrawApply(activity.applyId, 1, activity.redEnvelopesAmount, content, it)
                            }

                            override fun forgetPwdClick() {
                                activity.startActivity<eidtPayPassActivity>()
                            }
                        })
                    } else activity.startActivity<openWalletActivity>()
                })
            }
            activity.payDialog?.show()
        }


    }
}
