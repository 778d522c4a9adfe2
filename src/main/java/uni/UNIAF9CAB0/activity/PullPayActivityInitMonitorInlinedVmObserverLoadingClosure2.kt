/*
 * Completes a payment whose order details arrive as a VmState. Loading shows the loading dialog.
 * Success reads the "map" entry of the returned map and, by payActivity.type, hands it to EasyPay
 * as an Alipay order (2) or a WeChat Pay order (3), closing payActivity with "type" to 1 when the
 * payment succeeds. Error toasts any non-empty message, and the dialog is hidden after every
 * Success and Error.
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

/**
 * As with the first closure, every value must be a VmState at runtime, or the cast in onChanged
 * throws.
 */
class PullPayActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(private val baseActivity: BaseActivity, val payActivity: pullPayActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        val state = t as VmState<*>
        when (state) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val map = state.data
                // type 2 pays with Alipay, type 3 with WeChat Pay
                when(payActivity.type){
                    2->{
                        if (map is LinkedTreeMap<*,*>){
                            // The inner values are typed String?, so a missing key stays null. For
                            // Alipay, toString then turns that null into the text "null".
                            val data = map["map"] as LinkedTreeMap<String,String?>
                            val aliPay = AliPay()
                            EasyPay.pay(
                                aliPay,
                                payActivity,
                                AlipayInfoImpli().apply {
                                    orderInfo = data["pay"].toString()
                                },
                                object : IPayCallback {
                                    // failed only shows a toast and cancel does nothing, so the
                                    // screen stays open for another attempt.
                                    override fun failed(state: Int, message: String) {
                                        showToast("支付失败，请重新支付")
                                    }

                                    override fun success() {
                                        showToast("操作成功")
                                        payActivity.finish("type" to 1)
                                    }

                                    override fun cancel() {
                                    }

                                }
                            )
                        }
                    }
                    3->{
                        if (map is LinkedTreeMap<*,*>){
                            val data = map["map"] as LinkedTreeMap<String,String?>
                            val wxPay = WXPay.getInstance()
                            EasyPay.pay(
                                wxPay,
                                payActivity,
                                WXPayInfoImpli().apply {
                                    appid = data["appid"]
                                    nonceStr = data["noncestr"]
                                    packageValue = data["package"]
                                    partnerid = data["partnerid"]
                                    prepayId = data["prepayid"]
                                    // sign is the fixed string "MD5" rather than a map value. The
                                    // other fields are copied by key, for example "noncestr" to
                                    // nonceStr and "prepayid" to prepayId.
                                    sign = "MD5"
                                    timestamp = data["timestamp"]
                                },
                                object : IPayCallback {
                                    override fun success() {
                                        showToast("操作成功")
                                        payActivity.finish("type" to 1)
                                    }

                                    override fun failed(state: Int, message: String) {
                                        showToast("支付失败，请重新支付")
                                    }

                                    override fun cancel() {
                                    }

                                }
                            )
                        }
                    }
                }
                // This line is reached for any type, including types other than 2 or 3 and data
                // that is not a LinkedTreeMap; in those cases no payment starts.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, and the dialog is still hidden.
                if (state.error.errorMsg!= "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
