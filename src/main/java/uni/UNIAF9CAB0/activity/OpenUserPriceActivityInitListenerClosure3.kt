/*
 * Click handler for the pay action: if the activity's `isfy` flag is set, it opens a bottom menu
 * of payment choices led by the wallet balance, and otherwise shows a toast asking the user to
 * tick the service agreement.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.kongzue.dialogx.dialogs.BottomMenu
import com.zensatra.base.ext.showToast

class OpenUserPriceActivityInitListenerClosure3(val activity: openUserPriceActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.isfy) {
            var m = BottomMenu.show(
                if (activity.isAutoRenew == 1) {
                    arrayOf("钱包(${activity.userBalance})元", "支付宝")
                } else {
                    arrayOf("钱包(${activity.userBalance})元", "微信", "支付宝")
                }
            ).setOnIconChangeCallBack(OpenUserPriceActivityInitListenerClosure3x1(this))
            m.setOnMenuItemClickListener(OpenUserPriceActivityInitListenerClosure3x2<BottomMenu>(this))
        } else {
            showToast("请勾选智运小时工服务协议")
        }
    }
}
