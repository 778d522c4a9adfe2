/*
 * Completes the payment after the submit request succeeds, branching on the activity's mClass.
 * Class 1 counts as already paid: it toasts, calls updateData and finishes. Class 2 passes the
 * "pay" string from the payload's "map" to EasyPay with AliPay. Class 3 fills a WXPayInfoImpli
 * from the same map and pays through EasyPay with WXPay. Any other class only dismisses the
 * loading dialog.
 */
package uni.UNIAF9CAB0.activity.old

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

class NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure5<T>(
    private val activity: BaseActivity,
    private val pullActivity: newPullActivity2
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val result = it.data
                // mClass is the same value that was sent with putRechargepayreleasetype.
                when (pullActivity.mClass) {
                    1 -> {
                        showToast("支付成功")
                        pullActivity.updateData()
                        // Class 1 finishes without extras, while classes 2 and 3 pass "type" to 1.
                        pullActivity.finish()
                    }
                    2 -> {
                        // Nothing is launched when the payload is not a LinkedTreeMap. The payload
                        // must hold an object under "map"; a missing entry makes the non-null cast
                        // fail.
                        if (result is LinkedTreeMap<*, *>) {
                            val map = (result as Map<*, *>).get("map") as LinkedTreeMap<*, *>
                            val pay = AliPay()
                            val alipayInfoImpli = AlipayInfoImpli()
                            // A missing "pay" entry yields the string "null" as the order info.
                            alipayInfoImpli.orderInfo = map.get("pay").toString()
                            EasyPay.pay(pay, pullActivity, alipayInfoImpli, object : IPayCallback {
                                override fun success() {
                                    showToast("支付成功")
                                    pullActivity.updateData()
                                    // Only a successful payment refreshes data and closes the
                                    // activity, passing "type" to 1 to finish.
                                    pullActivity.finish("type" to 1)
                                }

                                override fun failed(code: Int, message: String?) {
                                    showToast("支付失败，请重新支付")
                                }

                                // A cancelled payment shows no toast and leaves the activity open.
                                override fun cancel() {
                                }

                            })
                        }

                    }
                    3 -> {
                        if (result is LinkedTreeMap<*, *>) {
                            val map =
                                (result as Map<*, *>).get("map") as LinkedTreeMap<*, *>
                            val wxPay: WXPay = WXPay.getInstance()
                            val wxPayInfoImpli = WXPayInfoImpli()
                            // Each field is cast as String?, so a missing key gives null, but a
                            // non-string value such as a Gson Double throws a ClassCastException.
                            wxPayInfoImpli.appid = map.get("appid") as String?
                            wxPayInfoImpli.nonceStr = map.get("noncestr") as String?
                            wxPayInfoImpli.packageValue = map.get("package") as String?
                            wxPayInfoImpli.partnerid = map.get("partnerid") as String?
                            wxPayInfoImpli.prepayId = map.get("prepayid") as String?
                            wxPayInfoImpli.sign = "MD5"
                            // timestamp must arrive as a JSON string, not a number, for this cast
                            // to succeed.
                            wxPayInfoImpli.timestamp = map.get("timestamp") as String?
                            EasyPay.pay(wxPay, pullActivity, wxPayInfoImpli, object : IPayCallback {
                                override fun success() {
                                    showToast("支付成功")
                                    pullActivity.updateData()
                                    pullActivity.finish("type" to 1)

                                }

                                override fun failed(code: Int, message: String?) {
                                    showToast("支付失败，请重新支付")
                                }

                                override fun cancel() {
                                }
                            })
                        }
                    }
                }
                // The loading dialog closes as soon as a payment is launched, before EasyPay
                // reports a result.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message produces no toast, but the loading dialog is still
                // dismissed.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
