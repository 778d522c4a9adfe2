/*
 * Handles the result of placing a deposit order, according to the payment type the owning activity
 * has selected. Type 1 is treated as already paid, closes mayDialog and reloads through initData.
 * Type 2 hands the order string to the AliPay flow through EasyPay. Type 3 builds WXPay parameters
 * from a nested map. Both payment callbacks show a toast and reload on success, show a retry toast
 * on failure and ignore cancel. An error shows its message and clears mayDialog's edit field.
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

/**
 * 按所选支付方式处理下单结果
 */

class PullPayPriceActivityInitMonitorInlinedVmObserverLoadingErrorClosure<T>(
    private val baseActivity: BaseActivity,
    private val owner: pullPayPriceActivity,
    extra:pullPayPriceActivity
) : Observer<T> {

    override fun onChanged(booleanVmState: T) {
        when (booleanVmState) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Untyped payload. Types 2 and 3 act only when it is a Gson LinkedTreeMap;
                // otherwise nothing is launched, and only the dialog is dismissed.
                val data = booleanVmState.data

                    // A selected type other than 1, 2 or 3 does nothing here.
                    when(owner.mSelectType){
                        1->{
                            showToast("支付成功")
                            // Dismissed only when showing, so a dialog that is already closed is
                            // not dismissed again.
                            if (owner.mayDialog.isShowing) owner.mayDialog.dismiss()
                            owner.initData()
                        }
                        2-> {

                            if (data is LinkedTreeMap<*, *>) {
                                val pay = AliPay()
                                val aliPayInfo = AlipayInfoImpli()
                                // The value under "from" is turned into text by the template and
                                // used as the full order string.
                                aliPayInfo.orderInfo = "${data["from"]}"
                                /** 进行支付*/
                                EasyPay.pay(pay, owner, aliPayInfo, object : IPayCallback {
                                    override fun success() {
                                        showToast("支付成功")
                                        owner.initData()
                                    }

                                    override fun failed(code: Int, message: String?) {
                                        showToast("支付失败，请重新支付")
                                    }

                                    override fun cancel() {}
                                })
                            }
                        }
                        3-> {
                            if (data is LinkedTreeMap<*, *>) {
                                // Unchecked cast of the nested "map" entry. A missing entry, or
                                // one of another type, throws here.
                                val infoEntity: LinkedTreeMap<String, String> =
                                    data["map"] as LinkedTreeMap<String, String>
                                val wxPay = WXPay.getInstance()
                                val wxPayInfo = WXPayInfoImpli()

                                // Copies the map's lowercase keys ("noncestr", "prepayid" and
                                // others) into the WXPayInfoImpli fields. A missing key leaves its
                                // field null.
                                wxPayInfo.appid = infoEntity["appid"]
                                wxPayInfo.nonceStr = infoEntity["noncestr"]
                                wxPayInfo.packageValue = infoEntity["package"]
                                wxPayInfo.partnerid = infoEntity["partnerid"]
                                wxPayInfo.prepayId = infoEntity["prepayid"]
                                wxPayInfo.sign = "MD5"
                                wxPayInfo.timestamp = infoEntity["timestamp"]

                                /** 进行支付*/
                                EasyPay.pay(wxPay, owner, wxPayInfo, object : IPayCallback {
                                    override fun success() {
                                        showToast("支付成功")
                                        owner.initData()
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
                // Reached after whichever branch ran, without waiting for any payment callback.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val exception = booleanVmState
                if (exception.error.errorMsg != "") {
                    showToast(exception.error.errorMsg)

                }
                // The safe call skips clerEdit when mayDialog has no edit.
                owner.mayDialog.edit?.clerEdit()
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
