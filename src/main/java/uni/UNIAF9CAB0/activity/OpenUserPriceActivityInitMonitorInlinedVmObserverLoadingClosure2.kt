/*
 * Observes the result of creating a payment order and branches on the activity's `type`. Type 1
 * starts WeChat Pay through EasyPay, using the fields of the nested "map" object in the
 * Gson-parsed response. Type 2 starts Alipay with the order string under "from". Type 3 is a
 * wallet payment that counts as paid once the request succeeds. Every successful payment toasts
 * and finishes the activity with the result "type" to 1. The loading dialog is shown on Loading
 * and dismissed on Success and on Error.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

class OpenUserPriceActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(val activity: BaseActivity, val priceActivity: openUserPriceActivity) : Observer<T> {//加载 loading
    override fun onChanged(t: T) {
        when (val it = t as VmState<*>) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = it.data
                // If the response is not a `LinkedTreeMap`, no payment starts, but the dialog is
                // still dismissed below.
                if (priceActivity.type == 1 && data is LinkedTreeMap<*, *>) {//微信支付
                    // The cast needs a "map" entry. If it is missing, casting null to this
                    // non-null type throws.
                    val map = data["map"] as LinkedTreeMap<String, String>
                    EasyPay.pay(
                        WXPay.getInstance(),
                        priceActivity,
                        WXPayInfoImpli().apply {
                            this.setAppid(map["appid"])
                            this.setNonceStr(map["noncestr"])
                            this.setPackageValue(map["package"])
                            this.setPartnerid(map["partnerid"])
                            this.setPrepayId(map["prepayid"])
                            this.setSign("MD5")
                            this.setTimestamp(map["timestamp"])
                        },
                        object : IPayCallback {
                            override fun success() {
                                showToast("支付成功")
                                priceActivity.finish("type" to 1)
                            }
                            // On failure the activity stays open, so the user can pay again. A
                            // cancel does nothing.
                            override fun failed(code: Int, msg: String?) {
                                showToast("支付失败，请重新支付")
                            }
                            override fun cancel() {

                            }
                        }
                    )

                }
                // This check is separate from the type 1 check above. Because each branch tests a
                // different `type` value, only one of them can run.
                if (priceActivity.type == 2) {
                    if (data is LinkedTreeMap<*, *>) {//阿里支付
                        EasyPay.pay(
                            AliPay(),
                            priceActivity,
                            AlipayInfoImpli().apply {
                                // If "from" is missing, `toString` on null yields the text "null"
                                // as the order info.
                                this.setOrderInfo(data["from"].toString())
                            },
                            object : IPayCallback {
                                override fun failed(code: Int, message: String?) {
                                    showToast("支付失败，请重新支付")
                                }
                                override fun success() {
                                    showToast("支付成功")
                                    priceActivity.finish("type" to 1)
                                }
                                override fun cancel() {

                                }
                            }
                        )
                    }
                } else if (priceActivity.type == 3) {//钱包支付
                    // No payment SDK is involved here. The order request succeeding is taken as
                    // the payment itself.
                    showToast("支付成功")
                    priceActivity.finish("type" to 1)
                }
                // This runs right after the SDK is launched, before its callback arrives. The
                // dialog therefore does not wait for the payment outcome.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message is not shown, and `let` also skips a null one.
                if (it.error.errorMsg != "") {
                    it.error.errorMsg?.let { showToast(it) }
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
