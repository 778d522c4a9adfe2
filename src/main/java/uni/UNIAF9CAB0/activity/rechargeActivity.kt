/*
 * Lets the user top up a balance by sending the trimmed amount and the current pay-method code to
 * the view model, then observing rechargeData for the result. On success, the response's "map"
 * object supplies either WeChat fields or an Alipay order string, chosen by the text of type_name,
 * and EasyPay starts that payment. Success or failure then opens payStautsActivity with a boolean
 * "type" extra. The pay-method dialog updates both `type` and that label, so the request code and
 * the branch taken stay in step. viewModel is lateinit and is assigned only in initViewModel, so
 * that must run before the observer or click handlers touch it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.base.IPayStrategy
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class rechargeActivity : myBaseActivity() {

    // 布局文件：recharge_activity.xml
    override fun getLayoutID(): Int {
        return R.layout.recharge_activity
    }

    private lateinit var viewModel: userViewModel

    /**
     * Pay-method code sent with each recharge request. It starts as "3", the number given to the
     * WeChat entry, and is replaced by the picked entry's index.
     */
    var type = "3"
    /**
     * Built once on first use, so every opening of the pay-method dialog reuses the same item
     * list.
     */
    internal val adapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("微信支付", 3, true),
                dialogItemModel("支付宝支付", 2)
            )
        )
    }

    override fun initMonitor() {
        viewModel.rechargeData.observe(this as LifecycleOwner, Observer {
                state ->
            when (state) {
                is VmState.Loading -> this.showLoadingDialog()
                is VmState.Success -> {

                    // Payloads that Gson parsed into untyped maps arrive as LinkedTreeMap. Any
                    // other payload skips payment and only dismisses the loading dialog.
                    if (state.data is LinkedTreeMap<*, *>) {
                        // Payment parameters sit under the nested "map" key. A missing key yields
                        // null, and that cannot be cast to the non-null LinkedTreeMap type.
                        val data = (state.data as LinkedTreeMap<String, *>)["map"] as LinkedTreeMap<String, *>

                        // 根据所选支付方式发起支付
                        var name: TextView = findViewById(R.id.type_name)
                        // The branch follows the visible label, not `type`. Any label other than
                        // the WeChat title, including the Alipay one, takes the Alipay path.
                        if(name.text=="微信支付"){
                            val iPayStrategy = WXPay.getInstance()
                            var paymenQuest =  WXPayInfoImpli()
                            // Each field is cast to a nullable String, so an absent key passes
                            // null instead of throwing. A non-string value, such as a number,
                            // would throw.
                            paymenQuest.setAppid(data["appid"] as String?)
                            paymenQuest.setNonceStr(data["noncestr"] as String?)
                            paymenQuest.setPackageValue(data["package"] as String?)
                            paymenQuest.setPartnerid(data["partnerid"] as String?)
                            paymenQuest.setPrepayId(data["prepayid"] as String?)
                            paymenQuest.setSign("MD5")
                            paymenQuest.setTimestamp(data["timestamp"] as String?)
                            // Failure opens the status screen with "type" set to false, success
                            // with true. Cancel does nothing and leaves the user on this screen.
                            EasyPay.pay(iPayStrategy, this,
                                paymenQuest, object : IPayCallback {
                                    override fun failed(p0: Int, p1: String?) {
                                        startActivity(Intent(this@rechargeActivity, payStautsActivity::class.java).putExtras("type" to false))
                                    }

                                    override fun success() {
                                        startActivity(Intent(this@rechargeActivity, payStautsActivity::class.java).putExtras("type" to true))
                                    }

                                    override fun cancel() {

                                    }
                                })
                        }else{


                            val iPayStrategy: IPayStrategy = AliPay()
                            val orderInfo = AlipayInfoImpli()
                            // Alipay takes only the order string stored under the "pay" key.
                            orderInfo.orderInfo = data["pay"] as String?
                            EasyPay.pay(iPayStrategy, this, orderInfo, object : IPayCallback {
                                override fun failed(p0: Int, p1: String?) {
                                    startActivity(Intent(this@rechargeActivity, payStautsActivity::class.java).putExtras("type" to false))
                                }

                                override fun success() {
                                    startActivity(Intent(this@rechargeActivity, payStautsActivity::class.java).putExtras("type" to true))
                                }

                                override fun cancel() {

                                }
                            })
                        }

                    }
                    this.dismissLoadingDialog()
                }
                is VmState.Error -> {
                    state.error.errorMsg
                        ?.run { if (this != "") showToast(this) }
                    this.dismissLoadingDialog()
                }
            }
        })
    }

    override fun initView() {
        this.setWhiteTitle("充值")
        // The confirm area's colour depends on app.userType: "1" gets qzColor, and any other value
        // gets select_color.
        if(app.userType=="1"){
            this.findViewById<XUIRelativeLayout>(R.id.rectangle_ok).setBackgroundResource(R.color.qzColor)
        }else{
            this.findViewById<XUIRelativeLayout>(R.id.rectangle_ok).setBackgroundResource(R.color.select_color)

        }

    }
    override fun initListener() {

        this.findViewById<XUIRelativeLayout>(R.id.rectangle_ok).setOnClickListener {

            val price: EditText = findViewById(R.id.price)
            // The amount is sent as trimmed text, and this handler does no numeric check.
            var price_string = price.text.toString().trim()
            viewModel.rechargeAccount(
               price_string,
                type
            )
        }
        this.findViewById<XUIAlphaRelativeLayout>(R.id.select_pay).click {
            // For example, picking the Alipay entry sets `type` to "2" and the label to its title,
            // so the next successful response takes the Alipay branch.
            showButtonDialog(adapter){ value->

                type=value?.index.toString()
                var name: TextView = findViewById(R.id.type_name)
                name.text=value?.title
            }
        }
    }
    override fun initViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }

    override fun initData() {


    }
}
