/*
 * Handles the result of a payment order request, routing it by suggestActivity.mType. Type 1 reads
 * the nested "map" entry into WXPayInfoImpli for WeChat Pay. Type 2 passes the "from" entry to
 * Alipay as the order string. Type 3 treats Success itself as paid. In types 1 and 2, EasyPay
 * calls back; on success it shows a toast, closes suggestActivity.mDialog and opens the resume
 * details. The loading dialog is dismissed at the end of both Success and Error handling.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

class SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure3<T>(
    internal val baseActivity: BaseActivity,
    internal val suggestActivity: SuggestResumeListActivity
) : Observer<T> {

    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                // Declared var so it can be rebound to the nested map or to the order string.
                var data = it.data
                if (suggestActivity.mType == 1) {//微信
                    // Gson parses untyped JSON objects into LinkedTreeMap. Any other payload skips
                    // payment here, and only the loading dialog is dismissed.
                    if (data is LinkedTreeMap<*, *>) {
                        data = data["map"]
                        // Throws if the "map" entry is missing or is not an object; after this,
                        // data is smart-cast to a map.
                        data as LinkedTreeMap<*, *>
                        val infoImpli = WXPayInfoImpli()
                        val wxPay = WXPay.getInstance()
                        // Each value must arrive as a JSON string. A missing key gives null, but a
                        // numeric value such as a timestamp of 1700000000 would be parsed by Gson
                        // as a Double and fail the String? cast.
                        infoImpli.appid = data["appid"] as String?
                        infoImpli.nonceStr = data["noncestr"] as String?
                        infoImpli.packageValue = data["package"] as String?
                        infoImpli.partnerid = data["partnerid"] as String?
                        infoImpli.prepayId = data["prepayid"] as String?
                        infoImpli.sign = "MD5"
                        infoImpli.timestamp = data["timestamp"] as String?
                        EasyPay.pay(wxPay, suggestActivity, infoImpli, object : IPayCallback {
                            override fun success() {
                                showToast("支付成功")
                                suggestActivity.mDialog?.dismiss()
                                suggestActivity.startActivity<myResumeDetailsActivity>(
                                    Pair(
                                        "resumeId",
                                        suggestActivity.resume_id
                                    ), Pair("id", suggestActivity.user_id))

                            }

                            // A failed payment only shows a retry toast: mDialog stays open and no
                            // navigation happens. A cancel does nothing.
                            override fun failed(p0: Int, p1: String?) {
                                showToast("支付失败，请重新支付")
                            }

                            override fun cancel() = Unit
                        })

                    }
                } else if (suggestActivity.mType == 2) {//支付宝
                    if (data is LinkedTreeMap<*, *>) {
                        // toString on a missing key yields the text "null", which would then be
                        // passed on as orderInfo.
                        data = data["from"].toString()
                        LogUtils.v("xxx", data)

                        val alipayInfoImpli = AlipayInfoImpli()
                        val payAli = AliPay()

                        alipayInfoImpli.orderInfo = data

                        EasyPay.pay(payAli, suggestActivity, alipayInfoImpli, object : IPayCallback {
                            override fun success() {
                                showToast("支付成功")
                                suggestActivity.mDialog?.dismiss()
                                suggestActivity.startActivity<myResumeDetailsActivity>(
                                    Pair(
                                        "resumeId",
                                        suggestActivity.resume_id
                                    ), Pair("id", suggestActivity.user_id))

                            }

                            override fun failed(p0: Int, p1: String?) {
                                showToast("支付失败，请重新支付")
                            }

                            override fun cancel() = Unit

                        })
                    }
                } else if (suggestActivity.mType == 3) {
                    showToast("支付成功")
                    suggestActivity.mDialog?.dismiss()
                    suggestActivity.startActivity<myResumeDetailsActivity>(
                        Pair(
                            "resumeId",
                            suggestActivity.resume_id
                        ), Pair("id", suggestActivity.user_id))
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the loading dialog is still dismissed.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
