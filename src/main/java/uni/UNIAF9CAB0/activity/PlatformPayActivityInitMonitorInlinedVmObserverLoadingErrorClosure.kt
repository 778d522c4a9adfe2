/*
 * Observes the state of the settlement request and completes payment according to
 * payActivity.mSelectType. For type 1 it builds a WXPayInfoImpli from the nested "map" entry of
 * the response, and for type 2 it builds an AlipayInfoImpli from the "from" entry. Both hand the
 * info to EasyPay.pay, whose success callback refreshes and closes the activity. For type 0 a
 * Success state alone is treated as paid. On Error it shows a toast with any non-empty message and
 * clears the password field.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

class PlatformPayActivityInitMonitorInlinedVmObserverLoadingErrorClosure<T>(private val activity: BaseActivity,
                                         private val payActivity: PlatformPayActivity,ownerActivity: PlatformPayActivity) : Observer<T> {
    override fun onChanged(t: T) {
        when(t){
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // 0: wallet balance, 1: WeChat Pay, 2: Alipay
                when(payActivity.mSelectType){
                    1 -> {
                        // If the response is not a LinkedTreeMap, nothing happens for this type
                        // except the dialog dismissal after the branch.
                        if (t.data is LinkedTreeMap<*,*>){
                            val pay = WXPay.getInstance()
                            val payInfo = WXPayInfoImpli()
                            // The prepay fields sit under the "map" key of the response. Each
                            // payInfo field copies one entry by its key, so a missing key leaves
                            // that field null.
                            val map: LinkedTreeMap<String, String> = (t.data as Map<*, *>)["map"] as LinkedTreeMap<String, String>
                            payInfo.appid = map["appid"]
                            payInfo.nonceStr = map["noncestr"]
                            payInfo.packageValue = map["package"]
                            payInfo.partnerid = map["partnerid"]
                            payInfo.prepayId = map["prepayid"]
                            payInfo.sign = "MD5"
                            payInfo.timestamp = map["timestamp"]
                            EasyPay.pay(pay, payActivity, payInfo, object : IPayCallback {

                                override  fun success() {
                                    showToast("支付成功")
                                    // Refreshes, then closes the screen; every path that reports
                                    // success in this observer ends with this same pair.
                                    payActivity.updateData()
                                    payActivity.finish()
                                }

                                override  fun failed(code: Int, msg: String) {
                                    showToast("支付失败，请重新支付")
                                }

                                // Cancel does nothing, so the activity stays open and another
                                // attempt can be made.
                                override  fun cancel() {

                                }
                            })
                        }
                    }
                    2 -> {
                        if (t.data is LinkedTreeMap<*, *>){
                            val pay = AliPay()
                            val payInfo = AlipayInfoImpli()
                            // The order string is read from the "from" key; because toString is
                            // called on a nullable value, a missing key becomes the text "null".
                            payInfo.orderInfo = (t.data as Map<*, *>)["from"].toString()
                            EasyPay.pay(pay, payActivity, payInfo, object : IPayCallback {

                                override  fun success() {
                                    showToast("支付成功")
                                    payActivity.updateData()
                                    payActivity.finish()
                                }

                                override  fun failed(code: Int, msg: String) {
                                    showToast("支付失败，请重新支付")
                                }

                                override  fun cancel() {

                                }
                            })
                        }
                    }
                    // Balance payment involves no payment SDK step, so this branch reports success
                    // as soon as the request succeeds.
                    0 -> {
                        showToast("支付成功")
                        payActivity.updateData()
                        payActivity.finish()
                    }
                }
                // Runs after the branch whether or not a payment SDK call was started.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg!="") showToast(t.error.errorMsg)
                // Clears the entered password so a retry starts with an empty field; if edit is
                // null, nothing is cleared.
                payActivity.mayDialog.edit?.clerEdit()
                activity.dismissLoadingDialog()
            }
        }
    }
}
