/*
 * Handles the payment result for pushing workers from the order-detail screen, branching on
 * pushActivity.mSelectType. Type 0 treats the success as a finished payment. Types 1 and 2 take a
 * Gson-parsed map from the response and hand it to EasyPay for WeChat Pay or Alipay, and those
 * success callbacks end in the same completion path. Errors show the server message and clear the
 * input held by pushActivity.mayDialog.
 */
package uni.UNIAF9CAB0.activity.pushWork

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.application.BaseApplication
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

/**
 * 推人
 * */
class PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingErrorClosure <T>(
        private val activity: BaseActivity,
        private val pushActivity: PushOrderDetailActivity,
        viewModel: PushOrderDetailActivity
        ) : Observer<T>{
    override fun onChanged(o: T?) {
        val state = o as VmState<*>?
        when(state) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data
                // Any mSelectType other than 0, 1 or 2 does nothing beyond dismissing the dialog.
                when (pushActivity.mSelectType) {
                    0->{
                        showToast("支付成功")
                        // Completion refreshes the data, closes PushWorkActivityNew through
                        // BaseApplication, then finishes this screen; the same three steps repeat
                        // in both SDK success callbacks.
                        pushActivity.updateData()
                        BaseApplication.finishAct(PushWorkActivityNew::class.java)
                        pushActivity.finish()
                    }
                    1->{
                        // Gson deserializes untyped JSON objects as LinkedTreeMap, so this check
                        // guards the casts; any other payload starts no payment.
                        if(data is LinkedTreeMap<*,*>){
                            // The WeChat parameters sit in a nested object under the "map" key,
                            // and its lower-case keys are copied field by field below.
                            val map = (data as Map<String, String>)["map"] as LinkedTreeMap<String, String>
                            EasyPay.pay(WXPay.getInstance(), pushActivity, WXPayInfoImpli().apply {
                                appid = map["appid"] as String?
                                nonceStr = map["noncestr"] as String?
                                packageValue = map["package"] as String?
                                partnerid = map["partnerid"] as String?
                                prepayId = map["prepayid"] as String?
                                sign = "MD5"
                                timestamp = map["timestamp"] as String?
                            },object : IPayCallback{
                                override fun success() {
                                    showToast("支付成功")
                                    pushActivity.updateData()
                                    BaseApplication.finishAct(PushWorkActivityNew::class.java)
                                    pushActivity.finish()
                                }

                                override fun failed(code: Int, msg: String) {
                                    // Failure only toasts and leaves the screen open so the user
                                    // can pay again; cancel is ignored.
                                    showToast("支付失败，请重新支付")
                                }

                                override fun cancel() {

                                }

                            })
                        }
                    }
                    2-> {
                        if (data is LinkedTreeMap<*,*>){
                            // The Alipay order string comes from the "from" key; if that key is
                            // missing, Kotlin's toString on null yields the text "null".
                            val orderInfo = ((data as Map<String, String>)["from"]).toString()
                            EasyPay.pay(AliPay(),pushActivity,AlipayInfoImpli().apply { this.orderInfo = orderInfo },object : IPayCallback{
                                override fun success() {
                                    showToast("支付成功")
                                    pushActivity.updateData()
                                    BaseApplication.finishAct(PushWorkActivityNew::class.java)
                                    pushActivity.finish()
                                }

                                override fun failed(code: Int, msg: String) {
                                    showToast("支付失败，请重新支付")
                                }

                                override fun cancel() {

                                }

                            })
                        }
                    }
                }
                // The dialog closes as soon as the SDK is launched, before its callback reports
                // the result.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != ""){
                    showToast(state.error.errorMsg)
                }
                // Clears the entry field of mayDialog, if it has one, so the user enters it again
                // after a failed request.
                pushActivity.mayDialog.edit?.clerEdit()
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
