/*
 * Reacts to a VmState result and routes the user into the matching payment step of
 * pullPayActivity. On Loading it shows the base activity's loading dialog. On Error it toasts any
 * non-empty message and hides the dialog. On Success it reads the data as a flag: unless it equals
 * 1.0 the user is sent to openWalletActivity, otherwise payActivity.mClass and payActivity.type
 * decide between asking for a password in mayDialog and calling payPull, paySecurity or
 * putRechargepayreleasetype on the view model. For the last two it replaces its earlier observer
 * on the matching LiveData; that observer hands the returned "map" entry to EasyPay as an Alipay
 * (type 2) or WeChat Pay (type 3) order and finishes payActivity on success.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

/**
 * Generic over T only so it can be registered as an Observer of any LiveData. Every value must
 * really be a VmState, because onChanged casts it and any other type throws ClassCastException.
 * baseActivity owns the loading dialog and is the LifecycleOwner for the nested observers.
 * payActivity supplies mClass, type, mayDialog and viewModel.
 */
class PullPayActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val baseActivity: BaseActivity,val payActivity: pullPayActivity) :
    Observer<T> {
    /**
     * Holds the nested observer currently attached to viewModel.paySecurityData, so the next pass
     * through the mClass 6 branch can detach it before attaching a new one.
     */
    private var securityObserver: Observer<VmState<Any>>? = null
    /**
     * Plays the same role for rechargepayreleasetypeData in the fallback mClass branch.
     */
    private var releaseTypeObserver: Observer<VmState<Any>>? = null
    internal var payObserver: Observer<VmState<*>>? = null
    internal var paySecurityObserver: Observer<VmState<*>>? = null
    override fun onChanged(t: T) {
        val state = t as VmState<*>
        when (state) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The value is compared with the Double 1.0 through equals, so data of another
                // numeric type, such as an Int 1, does not match and goes to openWalletActivity.
                var isPay = state.data
                // Anything other than 1.0 sends the user to open a wallet first
                if (isPay == 1.0){
                    // With type 1, each mClass branch first shows mayDialog to collect a password.
                    // With any other type it sends the request at once with "" as the password:
                    // mClass 0 calls payPull, 6 calls paySecurity, and every other value calls
                    // putRechargepayreleasetype.
                    when(payActivity.mClass){
                        0-> {

                            when (payActivity.type){
                                1-> {
                                    // Dismissing before show and clearing edit makes each Success
                                    // present the dialog fresh with no leftover input, even if it
                                    // was already open. When edit is null, the clearing step is
                                    // skipped.
                                    if (payActivity.mayDialog.isShowing){
                                        payActivity.mayDialog.dismiss()
                                    }
                                    payActivity.mayDialog.edit?.clerEdit()
                                    payActivity.mayDialog.show()
                                    // The listener is set after show and is a separate class that
                                    // receives this observer as its argument.
                                    payActivity.mayDialog.passwordListener =
                                        PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x1(this)
                                }
                                else-> payActivity.viewModel.payPull(app.payId,"",  payActivity.type)
                            }

                        }
                        6-> {
                            if (payActivity.type==1){
                                if (payActivity.mayDialog.isShowing){
                                    payActivity.mayDialog.dismiss()
                                }
                                payActivity.mayDialog.edit?.clerEdit()
                                payActivity.mayDialog.show()
                                // Uses the same dialog reset as the mClass 0 branch, but with the
                                // listener class
                                // PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x2.
                                payActivity.mayDialog.passwordListener = PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x2(this)
                            }else{
                                // The request is issued first and the observer is attached
                                // afterwards. The removeObserver call keeps at most one observer
                                // from this instance on paySecurityData, so repeated Success
                                // values here do not stack handlers that would each launch a
                                // payment.
                                payActivity.viewModel.paySecurity(app.payId,"",payActivity.type)
                                securityObserver?.let { payActivity.viewModel.paySecurityData.removeObserver(it) }
                                payActivity.viewModel.paySecurityData.observe(baseActivity,object:Observer<VmState<Any>>{
                                    // init runs while the anonymous object is built, before
                                    // observe receives it, so securityObserver points at the exact
                                    // instance being registered.
                                    init { securityObserver = this }
                                    override fun onChanged(t: VmState<Any>?) {

                                        when (t) {
                                            is VmState.Loading -> baseActivity.showLoadingDialog()
                                            is VmState.Success -> {
                                                // Example: with type 3, a Success whose data is a
                                                // LinkedTreeMap holding "map" with "appid",
                                                // "prepayid" and the other keys fills WXPayInfoImpli
                                                // from those keys. Data that is not a LinkedTreeMap,
                                                // or a type other than 2 or 3, starts no payment but
                                                // still hides the loading dialog.
                                                val data = t.data
                                                when(payActivity.type){
                                                    2->{
                                                        if (data is LinkedTreeMap<*,*>){
                                                            // This is an unchecked cast. If the "map" key is
                                                            // missing, the value is null, and the cast to a
                                                            // non-null type throws.
                                                            val map = data["map"] as LinkedTreeMap<String, String>
                                                            EasyPay.pay(
                                                                AliPay(),payActivity,
                                                                AlipayInfoImpli().apply {
                                                                        // If "pay" is absent, toString on null yields the
                                                                        // text "null", and that text is passed as the order.
                                                                        orderInfo = map["pay"].toString()
                                                                },object : IPayCallback {
                                                                    override fun failed(code: Int, message: String) {
                                                                        // failed and cancel leave payActivity open so the
                                                                        // user can try again; only success closes it.
                                                                        showToast("支付失败，请重新支付")
                                                                    }

                                                                    override fun success() {
                                                                        showToast("操作成功")
                                                                        // Closes payActivity through the base finish
                                                                        // extension, passing the pair "type" to 1.
                                                                        payActivity.finish("type" to 1)
                                                                    }

                                                                    override fun cancel() {
                                                                    }
                                                                }
                                                            )
                                                        }
                                                    }
                                                    3->{
                                                        if (data is LinkedTreeMap<*,*>){
                                                            val map = data["map"] as LinkedTreeMap<String, String>
                                                            EasyPay.pay(
                                                                WXPay.getInstance(),payActivity,
                                                                WXPayInfoImpli().apply {
                                                                    appid = map["appid"]
                                                                    nonceStr = map["noncestr"]
                                                                    packageValue = map["package"]
                                                                    partnerid = map["partnerid"]
                                                                    prepayId = map["prepayid"]
                                                                    // Every field except sign is copied from the map by
                                                                    // key; sign is set to the fixed string "MD5".
                                                                    sign = "MD5"
                                                                    timestamp = map["timestamp"]
                                                                },object : IPayCallback {
                                                                    override fun success() {
                                                                        showToast("操作成功")
                                                                        payActivity.finish("type" to 1)
                                                                    }

                                                                    override fun failed(code: Int, message: String) {
                                                                        showToast("支付失败，请重新支付")
                                                                    }

                                                                    override fun cancel() {
                                                                    }
                                                                }
                                                            )
                                                        }
                                                    }
                                                }
                                                // The dialog is hidden after any Success, whether or
                                                // not a payment was launched.
                                                baseActivity.dismissLoadingDialog()
                                            }
                                            is VmState.Error -> {
                                                // An empty message hides the dialog without showing
                                                // a toast.
                                                if (t.error.errorMsg!= "") {
                                                    showToast(t.error.errorMsg)
                                                }
                                                baseActivity.dismissLoadingDialog()
                                            }
                                            else -> {}
                                        }
                                    }

                                })
                            }
                        }
                        else-> {
                            if(payActivity.type==1){
                                if (payActivity.mayDialog.isShowing){
                                    payActivity.mayDialog.dismiss()
                                }
                                payActivity.mayDialog.edit?.clerEdit()
                                payActivity.mayDialog.show()
                                // This listener is built inline, unlike the listeners in the
                                // mClass 0 and 6 branches.
                                payActivity.mayDialog.passwordListener = object :PayDialog.PasswordListener{
                                    override fun onCancel() {
                                        super.onCancel()
                                    }

                                    override fun fullPwd(content: String) {
                                        // The full password from the dialog is sent as the
                                        // password argument, with mClass passed through and "" as
                                        // the last argument.
                                        payActivity.viewModel.putRechargepayreleasetype(app.payId,content,payActivity.mClass,"")

                                    }

                                    override fun forgetPwdClick() {
                                        // Opens eidtPayPassActivity with no extras and leaves the
                                        // dialog as it is.
                                        payActivity.startActivity(Intent(payActivity,eidtPayPassActivity::class.java).putExtras())
                                    }

                                }
                            }else{
                                // Mirrors the mClass 6 flow on rechargepayreleasetypeData, tracked
                                // by releaseTypeObserver. The Success handling below repeats the
                                // Alipay and WeChat Pay steps above.
                                payActivity.viewModel.putRechargepayreleasetype(app.payId,"",payActivity.mClass,"")
                                releaseTypeObserver?.let { payActivity.viewModel.rechargepayreleasetypeData.removeObserver(it) }
                                payActivity.viewModel.rechargepayreleasetypeData.observe(baseActivity,object:Observer<VmState<Any>>{
                                    init { releaseTypeObserver = this }
                                    override fun onChanged(t: VmState<Any>?) {
                                        when(t){
                                            is VmState.Loading->baseActivity.showLoadingDialog()
                                            is VmState.Success->{
                                                val data = t.data
                                                when(payActivity.type){
                                                    2->{
                                                        if (data is LinkedTreeMap<*,*>){
                                                            val map = data["map"] as LinkedTreeMap<String, String>
                                                            EasyPay.pay(
                                                                AliPay(),payActivity,
                                                                AlipayInfoImpli().apply {
                                                                    orderInfo = map["pay"].toString()
                                                                },object : IPayCallback {
                                                                    override fun failed(code: Int, message: String) {
                                                                        showToast("支付失败，请重新支付")
                                                                    }

                                                                    override fun success() {
                                                                        showToast("操作成功")
                                                                        payActivity.finish("type" to 1)
                                                                    }

                                                                    override fun cancel() {
                                                                    }
                                                                }
                                                            )
                                                        }
                                                    }
                                                    3->{
                                                        if (data is LinkedTreeMap<*,*>){
                                                            val map = data["map"] as LinkedTreeMap<String, String>
                                                            EasyPay.pay(
                                                                WXPay.getInstance(),payActivity,
                                                                WXPayInfoImpli().apply {
                                                                    appid = map["appid"]
                                                                    nonceStr = map["noncestr"]
                                                                    packageValue = map["package"]
                                                                    partnerid = map["partnerid"]
                                                                    prepayId = map["prepayid"]
                                                                    sign = "MD5"
                                                                    timestamp = map["timestamp"]
                                                                },object : IPayCallback {
                                                                    override fun success() {
                                                                        showToast("操作成功")
                                                                        payActivity.finish("type" to 1)
                                                                    }

                                                                    override fun failed(code: Int, message: String) {
                                                                        showToast("支付失败，请重新支付")
                                                                    }

                                                                    override fun cancel() {
                                                                    }
                                                                }
                                                            )

                                                        }
                                                    }
                                                }
                                                baseActivity.dismissLoadingDialog()
                                            }
                                            is VmState.Error->{
                                                if (t.error.errorMsg!= "") {
                                                    showToast(t.error.errorMsg)
                                                }
                                                baseActivity.dismissLoadingDialog()
                                            }
                                            else -> {}
                                        }
                                    }

                                })
                            }
                        }
                    }
                }else{
                    (payActivity as FragmentActivity).startActivity(Intent(payActivity,openWalletActivity::class.java).putExtras(
                        "type" to 1
                    ))
                }
                // Runs after every Success path, including the one that opens openWalletActivity.
                // The nested observers show the dialog again when their own Loading state arrives.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // As in the nested observers, an empty message only hides the dialog.
                if (state.error.errorMsg!= "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
