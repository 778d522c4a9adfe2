/*
 * Reacts to the payment-order request by its state. On success it branches on the outer fragment's
 * type. Type 1 builds a WeChat request from the returned map, type 2 passes an order string to
 * Alipay, and both go through EasyPay. Type 3 is treated as already paid. A successful payment
 * shows a toast and reloads the order list through getmyOrderTask. Each state also shows or
 * dismisses the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import uni.UNIAF9CAB0.activity.MainActivity

/**
 * Observes the order payment request and starts the payment for the chosen pay type.
 */
class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure4<T>(private val fragment: BaseFragment, val outer: taskListFrament) : Observer<T> {
    override fun onChanged(it: T) {
        // Any emitted value that is not a VmState throws ClassCastException here.
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                // Gson leaves an untyped body as a LinkedTreeMap. Each pay branch acts only when
                // data has that type, so any other shape starts no payment.
                val data = state.data
                //微信支付逻辑
                if (outer.type == 1) {
                    if (data is LinkedTreeMap<*, *>) {
                        // Unchecked cast: a missing "map" key throws, and missing inner keys pass
                        // null into the setters below.
                        val map = data["map"] as LinkedTreeMap<String, String>
                        // mContext must be a MainActivity, or this cast throws before the SDK is
                        // reached.
                        EasyPay.pay(WXPay.getInstance(), outer.mContext as MainActivity, WXPayInfoImpli().apply {
                            setAppid(map["appid"])
                            setNonceStr(map["noncestr"])
                            setPackageValue(map["package"])
                            setPartnerid(map["partnerid"])
                            setPrepayId(map["prepayid"])
                            // The sign value is the fixed string set here, not a value taken from
                            // the map.
                            setSign("MD5")
                            setTimestamp(map["timestamp"])
                        }, object : IPayCallback {
                            override fun success() {
                                outer.showToast("支付成功")
                                // Success refreshes the orders so the list reflects the paid
                                // state.
                                outer.viewModel.getmyOrderTask()
                            }
                            override fun failed(code: Int, msg: String) {
                                outer.showToast("支付失败，请重新支付")
                            }
                            // Cancelling gives no toast and no refresh.
                            override fun cancel() {}
                        })
                    }
                }
                //阿里支付逻辑
                if (outer.type == 2) {
                    // The order info comes from the "from" key. If that key is missing, toString
                    // of null sends the text "null".
                    if (data is LinkedTreeMap<*, *>) {
                        EasyPay.pay(AliPay(), outer.mContext as MainActivity, AlipayInfoImpli().apply {
                            setOrderInfo(data["from"].toString())
                        }, object : IPayCallback {
                            override fun success() {
                                outer.showToast("支付成功")
                                outer.viewModel.getmyOrderTask()
                            }

                            override fun failed(code: Int, message: String) {
                                outer.showToast("支付失败，请重新支付")
                            }

                            override fun cancel() {}
                        })
                    }
                }
                else if(outer.type == 3){
                    // No payment SDK is called here; the server's success alone counts as paid.
                    outer.showToast("支付成功")
                    outer.viewModel.getmyOrderTask()
                }
                // Dismissed right after the SDK is launched, before its callback reports success
                // or failure.
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    //toast错误提示信息
                    showToast(state.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }


}
