/*
 * Handles a tap on the payment bottom menu by comparing the tapped text with three known labels
 * and starting the matching purchase through the activity's view model. The wallet label embeds
 * the activity's current userBalance, so it only matches while that value is unchanged since the
 * menu was built. Wallet payment first checks a stored flag. If the flag is set, it reuses the
 * activity's PayDialog to collect a password; otherwise it offers to open a wallet. Each paying
 * path sets the activity's type before calling openUser with the rule id, the displayed price text
 * and the auto-renew flag.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.PayDialog

internal class OpenUserPriceActivityInitListenerClosure3x2<D>(private val outer: OpenUserPriceActivityInitListenerClosure3) :
    OnMenuItemClickListener<BottomMenu> {
    override fun onClick(menu: BottomMenu, sequence: CharSequence, i: Int): Boolean {
        // Exact string match: with userBalance "12.5" only the text 钱包(12.5)元 takes this branch.
        if (sequence == "钱包(" + outer.activity.userBalance + ")元") {
            // Wallet payment needs an opened wallet, otherwise offer to open one
            if (SPUtils.getInstance().getString("isWallet") == "1.0") {
                // Dismissing first resets a dialog still open from an earlier tap before it is
                // shown again.
                if (outer.activity.mayDialog.isShowing) {
                    outer.activity.mayDialog.dismiss()
                }
                // Clears digits typed earlier; the safe call skips this when edit is null.
                outer.activity.mayDialog.edit?.clerEdit()
                outer.activity.mayDialog.show()
                // The listener is replaced on each wallet tap, so only the latest one reacts to
                // the entered password.
                outer.activity.mayDialog.setPasswordListener(object :
                    PayDialog.PasswordListener {
                    override fun fullPwd(content: String) {
                        outer.activity.mayDialog.dismiss()
                        // Wallet payment is type 3, and only this path passes the password as the
                        // fifth argument.
                        outer.activity.type = 3
                        outer.activity.viewModel.openUser(
                            outer.activity.memberRuleId,
                            outer.activity.type,
                            outer.activity.findViewById<TextView>(R.id.price).text.toString(),
                            outer.activity.isAutoRenew,
                            content
                        )
                    }

                    override fun forgetPwdClick() {
                        outer.activity.startActivity(Intent(outer.activity, eidtPayPassActivity::class.java).putExtras())
                    }
                })
            } else {
                MessageDialog.build()
                    .setTitle("尚未开通钱包，请先开通钱包!!")
                    .setMessage("")
                    .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                        override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                            dialog.dismiss()
                            // Opens the wallet screen with type 2; its result callback is empty,
                            // so nothing here reacts to the result.
                            ActivityMessenger.startActivityForResult(
                                outer.activity,
                                openWalletActivity::class.java,
                                "type" to 2
                            ) { }
                            return false
                        }
                    })
                    .setCancelButton("取消")
                    .show()
            }
        } else if (sequence == "支付宝") {
            // This label uses type 2 and the next uses type 1; neither call passes a password.
            outer.activity.type = 2
            outer.activity.viewModel.openUser(
                outer.activity.memberRuleId,
                outer.activity.type,
                outer.activity.findViewById<TextView>(R.id.price).text.toString(),
                outer.activity.isAutoRenew
            )
        } else if (sequence == "微信") {
            outer.activity.type = 1
            outer.activity.viewModel.openUser(
                outer.activity.memberRuleId,
                outer.activity.type,
                outer.activity.findViewById<TextView>(R.id.price).text.toString(),
                outer.activity.isAutoRenew
            )
        }
        return false
    }
}
