/*
 * Observes the payment request state for the invoice main screen and routes a successful result by
 * the activity's mSelectType. Type 1 treats the response itself as a finished payment. Type 2
 * hands an order string to Alipay, and type 3 builds WeChat Pay parameters; both go through
 * EasyPay with a callback that toasts and calls paySuccess on success. The loading dialog shown on
 * Loading is dismissed after Success or Error. On Error, the payment dialog's edit field is also
 * cleared through clerEdit.
 */
package uni.UNIAF9CAB0.activity.invoice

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

class InvoiceMainZpActivityInitMonitorInlinedVmObserverLoadingErrorClosure<T>(baseActivity: BaseActivity,mainActivity: InvoiceMainZpActivity,mainActivity1: InvoiceMainZpActivity) : Observer<T> {
    private val baseActivity = baseActivity
    private val mainActivity = mainActivity
    override fun onChanged(t: T) {
        when(val state = t as VmState<*>){
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data
                // Any other mSelectType value starts no payment and only reaches the dialog
                // dismissal below.
                when(mainActivity.mSelectType){
                    1->{
                        showToast("支付成功")
                        mainActivity.paySuccess()
                    }
                    // 支付宝
                    2->{
                        // Gson produces LinkedTreeMap for untyped JSON objects, so a response of
                        // any other shape silently skips the payment.
                        if (data is LinkedTreeMap<*, *>) {
                            val alipay = AliPay()
                            val impl = AlipayInfoImpli()
                            // The "from" entry is stringified as it is, so a missing key gives the
                            // text "null" as the order info.
                            val temp = (data as Map<String, Any>)["from"]
                            impl.orderInfo = temp.toString()
                            EasyPay.pay(alipay, mainActivity, impl,object :IPayCallback{
                                override fun success() {
                                    showToast("支付成功")
                                    mainActivity.paySuccess()
                                }

                                override fun failed(code: Int, msg: String?) {
                                    showToast("支付失败，请重新支付")
                                }

                                // Cancelling is ignored: there is no toast and no paySuccess call,
                                // so the user stays on the screen.
                                override fun cancel() {
                                }

                            })
                        }
                    }
                    // 微信
                    3->{
                        if (data is LinkedTreeMap<*, *>) {
                            val temps = (data as Map<String, Any?>)["map"]
                            // The nested "map" object is cast unchecked to a string map, and each
                            // WeChat field below is copied from its key, which gives null when the
                            // key is absent.
                            val temp = temps as LinkedTreeMap<String, String>
                            val wxpay = WXPay.getInstance()
                            val impl = WXPayInfoImpli()
                            impl.appid = temp["appid"]
                            impl.nonceStr = temp["noncestr"]
                            impl.packageValue = temp["package"]
                            impl.partnerid = temp["partnerid"]
                            impl.prepayId = temp["prepayid"]
                            impl.sign = "MD5"
                            impl.timestamp = temp["timestamp"]
                            EasyPay.pay(wxpay, mainActivity, impl,object : IPayCallback {
                                override fun success() {
                                    showToast("支付成功")
                                    mainActivity.paySuccess()
                                }

                                override fun failed(code: Int, msg: String?) {
                                    showToast("支付失败，请重新支付")
                                }

                                override fun cancel() {
                                }
                            })
                        }
                    }
                }
                // This runs right after EasyPay.pay is started, so the dialog does not wait for
                // the payment callbacks.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                mainActivity.mayDialog.edit?.clerEdit()
                baseActivity.dismissLoadingDialog()
            }
            else -> {}
        }

    }
}
