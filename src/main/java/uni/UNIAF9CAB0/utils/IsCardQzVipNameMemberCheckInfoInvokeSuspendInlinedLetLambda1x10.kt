/*
 * Shows the payment chooser for a queryCardCoinModel, using the context, type and recruitId held
 * by the checkInfo closure. It stores a fresh PayDialog in the shared mayDialog, then opens a
 * PayMoneyQzDialog with the model's price, its payRule and the available balance, which falls back
 * to "0" when null. The chosen payType picks the route: 1 asks for the wallet password and calls
 * goPay with payType 3, 2 calls goPay with payType 2, 3 calls it with payType 1, and any other
 * value does nothing. The recruitId is passed to goPay as its obtainId.
 */
package uni.UNIAF9CAB0.utils

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.view.qzMember.PayMoneyQzDialog

internal class IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x10(
    private val model: queryCardCoinModel,
    private val closure: IsCardQzVipNameMemberCheckInfoClosure
) : () -> Unit {
    override fun invoke() {
                    // Assigning here, before any dialog can use it, keeps the lateinit reads in
                    // the password branch valid.
                    IsCardQzVipNameMember.mayDialog = PayDialog(closure.context, true)
                    PayMoneyQzDialog(closure.context, model.price, model.userAvailable ?: "0",model.payRule, onPay = { payType: Int ->
                            when(payType.toString()) {
                                "1" -> {
                                    // Password payment needs isWallet equal to exactly 1; any
                                    // other value, including 0, shows the open-wallet prompt
                                    // instead.
                                    if (model.isWallet == 1) {
                                        // Dismissing first and clearing the edit field let a
                                        // second tap reopen the dialog without the digits typed
                                        // earlier.
                                        if (IsCardQzVipNameMember.mayDialog.isShowing) {
                                            IsCardQzVipNameMember.mayDialog.dismiss()
                                        }
                                        IsCardQzVipNameMember.mayDialog.edit?.clerEdit()
                                        IsCardQzVipNameMember.mayDialog.show()
                                        IsCardQzVipNameMember.mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                                            override fun fullPwd(content: String) {
                                                // Once the password is complete, the dialog closes
                                                // and goPay sends the password with payType 3.
                                                IsCardQzVipNameMember.mayDialog.dismiss()
                                                IsCardQzVipNameMember.goPay(closure.context, closure.type, closure.recruitId, content, 3)
                                            }
                                            override fun forgetPwdClick() {
                                                // This opens eidtPayPassActivity without dismissing
                                                // the password dialog.
                                                closure.context.startActivity(Intent(closure.context, eidtPayPassActivity::class.java).putExtras())
                                            }
                                        })
                                    } else {
                                        MessageDialog.build()
                                            .setTitle("尚未开通钱包，请先开通钱包!!")
                                            .setMessage("")
                                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                                                override fun onClick(dialog: MessageDialog, v: View): Boolean {
                                                    dialog.dismiss()
                                                    // open the wallet screen through a ghost fragment that removes itself once a result arrives
                                                    val activity = closure.context
                                                    // The request for openWalletActivity carries the
                                                    // extra type set to 2.
                                                    val intent = Intent(activity, openWalletActivity::class.java).putExtras("type" to 2)
                                                    val fragment = GhostFragment()
                                                    // Each launch takes the next value of the shared
                                                    // counter as its request code.
                                                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                                    fragment.init(ActivityMessenger.sRequestCode, intent) {
                                                        // commitAllowingStateLoss avoids the
                                                        // IllegalStateException that a plain commit throws
                                                        // once the activity has saved its state.
                                                        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                                                    }
                                                    activity.supportFragmentManager.beginTransaction()
                                                        .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
                                                    return false
                                                }

                                            })
                                            .setCancelButton("取消").show()
                                    }
                                }
                                "2" -> {
                                    // Choice 2 pays with payType 2 and no password.
                                    IsCardQzVipNameMember.goPay(closure.context, closure.type, closure.recruitId, "", 2)
                                }
                                "3" -> {
                                    // Choice 3 maps to payType 1, also without a password.
                                    IsCardQzVipNameMember.goPay(closure.context, closure.type, closure.recruitId, "", 1)
                                }
                                else -> {

                                }
                            }

                        }).show()
    }
}
