/*
 * Requests a card-currency payment from the server and then finishes it through the WeChat SDK,
 * the Alipay SDK, or at once when the server settles it itself. The closure runs as a suspend
 * lambda in a coroutine scope. It posts the payment fields, awaits the parsed reply and closes the
 * loading dialog held by IsCardQzVipNameMember. A non-200 code shows the server's medusa text. A
 * confirmed payment calls IsCardQzVipNameMember.checkInfo with the same type and obtainId.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.showToast
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app

/**
 * payType picks the branch taken after the reply: 1 starts WeChat, 2 starts Alipay, 3 counts as
 * paid, and any other value does nothing.
 */
internal class IsCardQzVipNameMemberGoPayClosure(
    private val payType: Int,//支付方式 1:微信支付 2:支付宝支付
    private val obtainId: String,
    private val type: String,
    private val payPassword: String,
    private val context: AppCompatActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = RxHttp.postJson("cardCurrency/payView")
            .add("type", payType)
            .add("obtainId", obtainId)
            .add("shoppingType", type)
            .add("payPassword", payPassword)
            .add("isAppletPay", "2")
            .add("port", app.userType)
            .toParser(IsCardQzVipNameMemberGoPayInvokeSuspendInlinedToClassClosure1x1())
        // tryAwait gives null instead of throwing, so a network or parse failure just ends here
        // once the dialog is closed.
        val response = params.tryAwait()
        // The dialog is closed before the reply is checked, so it also goes away on errors and on
        // a null reply.
        IsCardQzVipNameMember.dismissLoadingDialog()
        response?.let {
            if (it.code != 200) {
                showToast(it.medusa)
            } else {
                //微信支付
                if (payType == 1 && it.data is LinkedTreeMap<*, *>) {
                    // The WeChat order fields sit in a nested "map" object, which Gson gives back
                    // as a LinkedTreeMap inside the untyped data.
                    val mapData = (it.data as LinkedTreeMap<*, *>)["map"] as LinkedTreeMap<String, String>
                    val wxPay = WXPay.getInstance()
                    val wxPayInfoImpli = WXPayInfoImpli().run {
                        appid = mapData["appid"]
                        nonceStr = mapData["noncestr"]
                        packageValue = mapData["package"]
                        partnerid = mapData["partnerid"]
                        prepayId = mapData["prepayid"]
                        sign = "MD5"
                        timestamp = mapData["timestamp"]
                        this
                    }
                    EasyPay.pay(
                        wxPay,
                        context,
                        wxPayInfoImpli,
                        object : IPayCallback {
                            override fun success() {
                                showToast("支付成功")
                                // Only the SDK's success callback refreshes the state, so the
                                // refresh uses the same type and obtainId that were sent to the
                                // server.
                                IsCardQzVipNameMember.checkInfo(context, type, obtainId)
                            }

                            override fun failed(code: Int, msg: String?) {
                                showToast("支付失败，请重新支付")
                            }

                            // A cancel shows no toast and does not refresh.
                            override fun cancel() {}
                        }
                    )
                }
                //支付宝支付
                if (payType == 2) {
                    if (it.data is LinkedTreeMap<*, *>) {
                        val aliPay = AliPay()
                        val alipayInfoImpli = AlipayInfoImpli().run {
                            // The string template turns a missing "from" key into the text "null"
                            // rather than failing.
                            orderInfo = "${(it.data as LinkedTreeMap<*, *>)["from"]}"
                            this
                        }
                        EasyPay.pay(
                            aliPay,
                            context,
                            alipayInfoImpli,
                            object : IPayCallback {
                                override fun failed(code: Int, msg: String?) {
                                    showToast("支付失败，请重新支付")
                                }

                                override fun success() {
                                    showToast("支付成功")
                                    IsCardQzVipNameMember.checkInfo(context, type, obtainId)
                                }

                                override fun cancel() {}
                            }
                        )
                    }

                } else {
                    //回调显示支付成功
                    if (payType == 3) {
                        // This else belongs to the payType == 2 check, so WeChat payments also
                        // reach it. Only payType 3 then counts as paid with no SDK step.
                        showToast("支付成功")
                        IsCardQzVipNameMember.checkInfo(context, type, obtainId)
                    }
                }
            }
        }
    }
}
