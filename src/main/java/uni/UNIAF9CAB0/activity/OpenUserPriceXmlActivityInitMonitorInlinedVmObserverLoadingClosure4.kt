/*
 * Reacts to view-model states for the price screen. Loading shows the base activity's loading
 * dialog, and Error shows any non-empty message and hides the dialog. Success picks a payment path
 * from the price screen's type: type 1 fills a WXPayInfoImpli from the response's nested "map"
 * entry, type 2 wraps the "from" entry in an AlipayInfoImpli, and both are passed to EasyPay with
 * a callback. Type 3 reports success at once. A successful payment shows a toast and finishes the
 * price screen with "type" to 1.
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
 * baseActivity owns the loading dialog, and userPriceActivity supplies the type, launches the
 * payment and is finished on success.
 */
class OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val baseActivity: BaseActivity,
    private val userPriceActivity: openUserPriceXmlActivity
) :
    Observer<T> {
    override fun onChanged(value: T) {
        // Every emitted value must be a VmState, because any other value makes this cast throw
        // ClassCastException.
        when (val state = value as VmState<*>) {
            is VmState.Loading -> {
                //显示加载框
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                //请求成功,获取请求结果
                val data = state.data
                // type is read on each Success. A type other than 1, 2 or 3 does nothing except
                // hide the dialog below.
                if (userPriceActivity.type==1){
                    // If data is not a LinkedTreeMap, the branch is skipped without a message, and
                    // only the dialog is dismissed.
                    if (data is LinkedTreeMap<*, *>) {
                        data as LinkedTreeMap<String, String>
                        // The payment fields sit one level down, under the "map" key of the
                        // response.
                        val info= data["map"] as LinkedTreeMap<String, String>
                        // Each response key is copied into the matching field, and a missing key
                        // leaves that field null.
                        val payData: WXPayInfoImpli = WXPayInfoImpli().apply {
                            //微信appId
                            appid = info["appid"]
                            //随机字符串
                            nonceStr = info["noncestr"]
                            //扩展字段
                            packageValue = info["package"]
                            //微信商户号
                            partnerid = info["partnerid"]
                            //预支付id
                            prepayId = info["prepayid"]
                            //sign
                            sign = "MD5"
                            //时间戳
                            timestamp = info["timestamp"]
                        }

                        EasyPay.pay(WXPay.getInstance(),userPriceActivity,payData,object :
                            IPayCallback {
                            override fun success() {
                                showToast("支付成功")
                                userPriceActivity.finish("type" to 1)
                            }

                            override fun failed(code: Int, msg: String?) {
                                showToast("支付失败，请重新支付")
                            }

                            // Cancelling does nothing, so the user stays on the price screen and
                            // can start again.
                            override fun cancel() {
                            }
                        })

                    }
                }else  if (userPriceActivity.type==2){
                    if (data is LinkedTreeMap<*, *>) {
                        data as LinkedTreeMap<String, String>

                        val payData: AlipayInfoImpli = AlipayInfoImpli().apply {
                            // A missing "from" key becomes the text "null", because toString on a
                            // null value returns that string.
                            orderInfo = data["from"].toString()
                        }

                        EasyPay.pay(AliPay(),userPriceActivity,payData,object : IPayCallback {
                            override fun success() {
                                showToast("支付成功")
                                userPriceActivity.finish("type" to 1)

                            }

                            override fun failed(code: Int, message: String?) {
                                showToast("支付失败，请重新支付")
                            }

                            override fun cancel() {
                            }
                        })

                    }
                }else  if (userPriceActivity.type==3){
                    // No payment SDK is called here. The Success response itself counts as a
                    // completed payment.
                    showToast("支付成功")
                    userPriceActivity.finish("type" to 1)
                }
                //隐藏加载框
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                //网络请求失败，获取异常信息
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)

                //隐藏加载框
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
