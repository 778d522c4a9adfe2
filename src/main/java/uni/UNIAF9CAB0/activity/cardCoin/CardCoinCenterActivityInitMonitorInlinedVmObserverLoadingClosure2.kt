/*
 * Turns the payment order response into a payment, choosing the channel by `centerActivity.type`.
 * Type 1 builds a WeChat request from the nested "map" object. Type 2 passes the "from" value to
 * Alipay as the order string. Type 3 needs no payment SDK and counts the server success as paid.
 * Every successful path shows a toast, re-runs the center activity's `initData` and opens
 * `CardCoinSuccessActivity` with `isGoCardUse`. The loading dialog closes once the server answers,
 * before any SDK result arrives.
 */
package uni.UNIAF9CAB0.activity.cardCoin

import android.content.Intent
import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

class CardCoinCenterActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val centerActivity: CardCoinCenterActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val t = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
//  请求成功
                val data = t.data
                // The WeChat path runs only when Gson parsed the payload into a `LinkedTreeMap`;
                // otherwise nothing is paid and only the dialog closes.
                if (centerActivity.type==1 && data is LinkedTreeMap<*, *>){
                    // The response must contain a "map" object, because casting a missing value to
                    // this non-null type throws.
                    val map = data["map"] as LinkedTreeMap<String, String>
                    val wxPay = WXPay.getInstance()
                    val info = WXPayInfoImpli()
                    // Each field is read by its lowercase key, and a missing key passes null to
                    // the setter.
                    info.setAppid(map["appid"])
                    info.setNonceStr(map["noncestr"])
                    info.setPackageValue(map["package"])
                    info.setPartnerid(map["partnerid"])
                    info.setPrepayId(map["prepayid"])
                    info.setSign("MD5")
                    info.setTimestamp(map["timestamp"])
                    // `EasyPay.pay` hands over to the SDK, so these callbacks fire later, after
                    // the dialog was already dismissed below.
                    EasyPay.pay(wxPay, centerActivity, info, object : IPayCallback {
                        override fun success() {
                            showToast("支付成功")
                            // The center data is reloaded before the success screen opens, so the
                            // center screen is refreshed when the user comes back to it.
                            centerActivity.initData()
                            centerActivity.startActivity(Intent(centerActivity, CardCoinSuccessActivity::class.java).putExtras(
                                "isGoCardUse" to  centerActivity.isGoCardUse
                            ))
                        }

                        // The failure code and message are not shown; every failure gives the same
                        // toast.
                        override fun failed(code: Int, msg: String?) {
                            showToast("支付失败，请重新支付")
                        }

                        override fun cancel() {

                        }

                    })
                }
                // This is a separate `if` from the type 1 check, but one type value can match only
                // one branch, so at most one payment starts.
                if (centerActivity.type==2) {
                    if (data is LinkedTreeMap<*, *>) {
                        val aliPay = AliPay()
                        val alipayInfoImpli = AlipayInfoImpli()
                        // The "from" entry is turned into a string and passed as the whole Alipay
                        // order string.
                        alipayInfoImpli.setOrderInfo(data["from"].toString())
                        EasyPay.pay(
                            aliPay,
                            centerActivity,
                            alipayInfoImpli,
                            object : IPayCallback {
                                override fun failed(code: Int, message: String?) {

                                    showToast("支付失败，请重新支付")
                                }

                                override fun success() {
                                    showToast("支付成功")
                                    centerActivity.initData()
                                    centerActivity.startActivity(Intent(centerActivity, CardCoinSuccessActivity::class.java).putExtras(
                                        "isGoCardUse" to  centerActivity.isGoCardUse
                                    ))
                                }

                                override fun cancel() {


                                }

                            })
                    }
                }else if (centerActivity.type==3){
                    // Type 3 goes straight to the success steps with no SDK call.
                    showToast("支付成功")
                    centerActivity.initData()
                    centerActivity.startActivity(Intent(centerActivity, CardCoinSuccessActivity::class.java).putExtras(
                        "isGoCardUse" to  centerActivity.isGoCardUse
                    ))
                }
                // This runs for every type, including a payload that matched no branch.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message shows no toast.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
