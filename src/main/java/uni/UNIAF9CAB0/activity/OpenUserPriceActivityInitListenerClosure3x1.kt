/*
 * Supplies the icon for each entry of the payment bottom menu by matching its exact text, so the
 * wallet entry only gets its icon while userBalance still equals the value used in its label.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import uni.UNIAF9CAB0.R

class OpenUserPriceActivityInitListenerClosure3x1 internal constructor(private val outer : OpenUserPriceActivityInitListenerClosure3) :
    OnIconChangeCallBack<BottomMenu>() {
    override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
        if (menuText == "钱包(" + outer.activity.userBalance + ")元") {
            return R.mipmap.wo_wallet
        } else if (menuText == "微信") {
            return R.mipmap.pay_wx
        } else if (menuText == "支付宝") {
            return R.mipmap.pay_zf
        }
        // Any text matching none of the three labels returns 0 instead of a drawable id.
        return 0
    }
}
