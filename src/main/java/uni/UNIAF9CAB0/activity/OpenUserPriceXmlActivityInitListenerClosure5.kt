/*
 * Handles a tap on the membership purchase control. Unless the agreement flag isfy is set, it only
 * shows a toast. Otherwise it offers payment channels in a bottom menu and calls
 * viewModel.memberOpen with a channel code in type: 1 for 微信, 2 for 支付宝 and 3 for the wallet. The
 * wallet path reads the "isWallet" preference, which the wallet-state observer writes. It then
 * either asks for the pay password through the activity's shared mayDialog or sends the user to
 * openWalletActivity for a result.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.PayDialog

class OpenUserPriceXmlActivityInitListenerClosure5(val activity: openUserPriceXmlActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isfy) {
            // With isAutoRenew equal to 1 the 微信 entry is left out, so auto-renewing purchases can
            // only go through the wallet or 支付宝.
            val menu = if (activity.isAutoRenew==1){
                BottomMenu.show(arrayOf("钱包(${activity.userBalance})元","支付宝"))
            }else{
                BottomMenu.show(arrayOf("钱包(${activity.userBalance})元", "微信", "支付宝"))
            }
            menu.setOnIconChangeCallBack(OpenUserPriceXmlActivityInitListenerClosure5x1(this))
                .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                    override fun onClick(menu: BottomMenu?, text: CharSequence?, index: Int): Boolean {
                        // The label is rebuilt from the current userBalance and compared with the
                        // tapped text, so it matches the first entry only while the balance is
                        // unchanged since the menu was shown.
                        if (text == "钱包(${activity.userBalance})元") {
                            // The preference holds a Double's string form, so an opened wallet
                            // stored as 1.0 reads back as "1.0" and matches; a missing key or any
                            // other value leads to the open-wallet prompt.
                            if (SPUtils.getInstance().getString("isWallet") == 1.0.toString()) {
                                // mayDialog is a single dialog kept on the activity and reused for
                                // every wallet payment, so it is closed if still open and its
                                // input cleared before it is shown again.
                                if (activity.mayDialog.isShowing) {
                                    activity.mayDialog.dismiss()
                                }
                                activity.mayDialog.edit?.clerEdit()
                                activity.mayDialog.show()
                                activity.mayDialog.setPasswordListener(object :
                                    PayDialog.PasswordListener {
                                    /** 完全输入了密码  */
                                    override fun fullPwd(content: String) {
                                        activity.mayDialog.dismiss()
                                        // Type 3 is the only path that passes the entered password
                                        // to memberOpen, along with the selected rule, the
                                        // auto-renew flag and the coupon id in id_2, which is
                                        // empty when no coupon is applied.
                                        activity.type = 3
                                        activity.viewModel.memberOpen(
                                            activity.ruleId,
                                            activity.type,
                                            activity.isAutoRenew,
                                            activity.id_2,
                                            content
                                        )
                                    }

                                    /** 点击了忘记密码按钮  */
                                    override fun forgetPwdClick() {
                                        ActivityMessenger.startActivity<eidtPayPassActivity>(activity)
                                    }
                                })
                            } else {
                                MessageDialog.build()
                                    .setTitle("尚未开通钱包，请先开通钱包!!")
                                    .setMessage("")
                                    .setOkButton(
                                        "确认",
                                        object : OnDialogButtonClickListener<MessageDialog?> {
                                            override fun onClick(
                                                baseDialog: MessageDialog?,
                                                v: View?
                                            ): Boolean {
                                                val box = activity.findViewById<CheckBox>(R.id.zd)
                                                box.isChecked = false
                                                baseDialog?.dismiss()
                                                // open the wallet page for a result through a GhostFragment
                                                val intent = Intent(activity, openWalletActivity::class.java).putExtras("type" to 2)
                                                val fragment = GhostFragment()
                                                // The shared request code is bumped first so this
                                                // request gets a code no earlier one used; the
                                                // fragment is added without a view and hands the
                                                // result to the callback built from the activity,
                                                // fragment and intent.
                                                ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                                fragment.init(
                                                    ActivityMessenger.sRequestCode,
                                                    intent,
                                                    OpenUserPriceXmlActivityInitListenerSpecialInlinedStartActivityForResultClosure5x2x2x1(activity, fragment, intent)
                                                )
                                                activity.supportFragmentManager.beginTransaction()
                                                    .add(fragment, GhostFragment::class.java.simpleName)
                                                    .commitAllowingStateLoss()
                                                return false
                                            }
                                        })
                                    .setCancelButton("取消")
                                    .show()
                            }
                        } else if (text == "微信") {
                            activity.type = 1
                            // This path always sends 0 as the auto-renew flag; the entry is only
                            // offered when isAutoRenew is not 1.
                            activity.viewModel.memberOpen(activity.ruleId, activity.type, 0, activity.id_2)
                        } else if (text =="支付宝") {
                            activity.type = 2
                            activity.viewModel.memberOpen(activity.ruleId, activity.type, activity.isAutoRenew, activity.id_2)
                        }
                        return false
                    }

                })
        } else {
            showToast("请勾选智运小时工服务协议")
        }

    }
}
