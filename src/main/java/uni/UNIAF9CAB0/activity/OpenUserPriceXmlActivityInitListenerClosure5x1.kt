/*
 * Supplies icons for a bottom menu of payment options by matching each label against the wallet
 * label, which is built from the activity's current balance, and against two fixed payment names.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack

import uni.UNIAF9CAB0.R

class OpenUserPriceXmlActivityInitListenerClosure5x1(private val owner: OpenUserPriceXmlActivityInitListenerClosure5) : OnIconChangeCallBack<BottomMenu>() {

        override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
            // This label must use the same userBalance text the menu was built with, or the wallet
            // row gets no icon match; any unmatched label returns 0.
            if (menuText == "钱包(" + owner.activity.userBalance + ")元") {
                return R.mipmap.wo_wallet
            } else if (menuText == "微信") {
                return R.mipmap.pay_wx // 微信
            } else if (menuText == "支付宝") {
                return R.mipmap.pay_zf // 支付宝
            }
            return 0
        }
}
