/*
 * Screen for adding extra pay per worker to a recruit and paying that amount by wallet password,
 * WeChat Pay or Alipay. The extras supply the recruit id and the worker count. A text watcher
 * multiplies the entered amount by that count and shows the total in tv_pay_money. The commit
 * button sends that total and a method code to userViewModel.addMoneyOnLine, and the result comes
 * back through addMoneyOnLineData. That observer reads mSelectType when the result arrives, not
 * when the request was sent, to decide whether to finish at once or hand the returned order data
 * to EasyPay.
 */
package uni.UNIAF9CAB0.activity.addMoney

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus

import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import kotlinx.android.synthetic.main.online_add_money_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class OnLineAddMoneyActivity : myBaseActivity(){

    private lateinit var viewModel: userViewModel
    private var recruitId: String = ""
    /**
     * Created in initData; the commit click and the error branch both use it, so neither may run
     * before initData.
     */
    private lateinit var mayDialog: PayDialog
    /**
     * 0 is wallet, 1 is WeChat Pay, 2 is Alipay; it starts at 0, so the wallet is the default
     * choice.
     */
    var mSelectType = 0
    /**
     * Defaults to 0 when the extra is missing, which makes every computed total zero.
     */
    private var workerNum: Int = 0


    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key yields an empty id rather than null.
        recruitId = extras?.getString("recruitId") ?: ""
        workerNum = extras?.getInt("workerNum") ?: 0
    }



    override fun initMonitor() {

        // viewModel is lateinit, so initViewModel must run before this observer is registered.
        viewModel.myUserData.observe(this@OnLineAddMoneyActivity,OnLineAddMoneyActivityInitMonitorInlinedVmObserverLoadingClosure<VmState<woUserModel>>(this@OnLineAddMoneyActivity,this@OnLineAddMoneyActivity))



    }

    override fun initView() {
        setWhiteTitle("加价")
    }

    override fun initData() {
        setEditTextHintWithSize(et_add_money,"建议每人加价工资10元起",15)

        // Fills tv_pay_money before the user types anything, using the default per-worker amount.
        calculationPrice()

        // The second argument is passed to PayDialog unchanged; its meaning is not shown here.
        mayDialog= PayDialog(this@OnLineAddMoneyActivity,true)
        viewModel.getMyUser()



    }

    override fun onResume() {
        super.onResume()

    }

    override fun initListener() {

        et_add_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Recomputes on every edit, so the submitted amount always follows the current
                // field text.
                calculationPrice()
            }
        })

        viewModel.addMoneyOnLineData.observe(this,object : Observer<VmState<Any>> {
            override fun onChanged(state: VmState<Any>) {
                when (state) {
                    is VmState.Loading -> {
                        showLoadingDialog()
                    }
                    is VmState.Success -> {
                        var mData = state.data
                         // Branches on the method selected now, which is the one the commit click
                         // used unless the user changed it while the request was in flight.
                         when(mSelectType){

                            // The wallet request is settled on the server, so success needs no SDK
                            // step.
                            0->{
                                showToast("支付成功")
                                updateData()
                                finish()
                            }
                            1->{
                                if (mData is LinkedTreeMap<*, *>) {
                                    // Expects the response map to hold a nested "map" entry whose
                                    // keys fill the WeChat Pay request; any key that is absent
                                    // becomes null.
                                    var  maps = mData["map"] as  LinkedTreeMap<String, String>

                                    val instance: WXPay = WXPay.getInstance()
                                    val wxPayInfo = WXPayInfoImpli()
                                    wxPayInfo.appid = maps["appid"]
                                    wxPayInfo.nonceStr = maps["noncestr"]
                                    wxPayInfo.packageValue = maps["package"]
                                    wxPayInfo.partnerid = maps["partnerid"]
                                    wxPayInfo.prepayId = maps["prepayid"]
                                    wxPayInfo.sign = "MD5"
                                    wxPayInfo.timestamp = maps["timestamp"]
                                    EasyPay.pay(instance, this@OnLineAddMoneyActivity, wxPayInfo, object : IPayCallback {
                                        override fun success() {
                                            showToast("支付成功")
                                            updateData()
                                            finish()

                                        }

                                        override fun failed(code: Int, msg: String) {
                                            showToast("支付失败，请重新支付")
                                        }

                                        override fun cancel() {}
                                    })
                                }



                            }
                            2->{
                                if (mData is LinkedTreeMap<*, *>) {
                                    var aliPay = AliPay()
                                    val alipayInfo = AlipayInfoImpli()
                                    // Alipay receives the "from" entry as its order string; string
                                    // templating turns a missing entry into the text "null".
                                    alipayInfo.orderInfo = "${mData["from"]}"

                                    EasyPay.pay(aliPay, this@OnLineAddMoneyActivity, alipayInfo, object : IPayCallback {
                                        override fun success() {
                                            showToast("支付成功")
                                            updateData()
                                            finish()
                                        }

                                        override fun failed(code: Int, msg: String) {
                                            showToast("支付失败，请重新支付")
                                        }

                                        override fun cancel() {}
                                    })
                                }
                            }
                        }
                        // Runs right after the SDK call is started, so the loading dialog closes
                        // before the external payment finishes.
                        dismissLoadingDialog()

                    }
                    is VmState.Error -> {
                        if (state.error.errorMsg != "")
                            showToast(state.error.errorMsg)
                        // Clears the dialog's password input so that a failed wallet attempt
                        // starts from an empty field.
                        mayDialog.edit?.clerEdit()
                        dismissLoadingDialog()
                    }
                }
            }

        })

        findViewById<LinearLayout>(R.id.ll_pay_wallet).click {
            mSelectType = 0
            changePayUi()
        }
        findViewById<LinearLayout>(R.id.ll_pay_wx).click {
            mSelectType = 1
            changePayUi()
        }
        findViewById<LinearLayout>(R.id.ll_pay_ali).click {
            mSelectType = 2
            changePayUi()
        }

        findViewById<XUIRelativeLayout>(R.id.rr_cancer).click {
            finish()
        }

        findViewById<XUIRelativeLayout>(R.id.rr_commit).click {

            when(mSelectType){

                1->{
                    // WeChat Pay uses code "3" with an empty password; the amount is the displayed
                    // total, not the raw field value.
                    viewModel.addMoneyOnLine("3",recruitId,"",tv_pay_money.text.toString())
                }

                2->{
                    viewModel.addMoneyOnLine("2",recruitId,"",tv_pay_money.text.toString())
                }

                0->{
                    // Clears the previous input and re-shows the dialog so each commit starts a
                    // fresh password entry.
                    mayDialog.edit?.clerEdit()

                    if (mayDialog.isShowing) {
                        mayDialog.dismiss()
                    }

                    mayDialog.show()

                    // The listener is set again on each commit. A filled password sends code "1"
                    // together with that password.
                    mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                        override fun fullPwd(content: String) {
                            viewModel.addMoneyOnLine("1",recruitId,content,tv_pay_money.text.toString())
                        }

                        override fun forgetPwdClick() {
                            startActivity(
                                Intent(this@OnLineAddMoneyActivity, eidtPayPassActivity::class.java)
                            )
                        }

                        override fun onCancel() {

                        }
                    })

                }
            }


        }


    }

    /**
     * Empty input falls back to 10 per worker. For example, with workerNum 3 and an empty field,
     * priceUtils.mul("10", "3", 2) gives the total for 30 at scale 2. Non-numeric text is passed
     * to priceUtils unchanged.
     */
    private fun calculationPrice() {
        var money =""

        if (et_add_money.text.toString()==""){
            money = priceUtils.mul("10",workerNum.toString(),2)
            tv_pay_money.text =money.toString()
        }else{
            money = priceUtils.mul(et_add_money.text.toString(),workerNum.toString(),2)
            tv_pay_money.text =money.toString()
        }
    }

    /**
     * Resets all three icons first, so exactly one shows as selected. Any value other than 0 or 1
     * highlights Alipay.
     */
    private fun changePayUi(){
        img_ali.setImageResource(R.mipmap.push_bt_unselect)
        img_wx.setImageResource(R.mipmap.push_bt_unselect)
        img_wallet.setImageResource(R.mipmap.push_bt_unselect)
        when(mSelectType){

            0->{img_wallet.setImageResource(R.mipmap.push_bt_selected)}
            1->{img_wx.setImageResource(R.mipmap.push_bt_selected)}
            else->{img_ali.setImageResource(R.mipmap.push_bt_selected)}
        }
    }

    /**
     * The span covers the whole hint, and the true flag makes size count in dip rather than
     * pixels. An empty hint leaves the existing hint in place.
     */
    private fun setEditTextHintWithSize(editText: EditText, hintText: String, size: Int) {
        if (!TextUtils.isEmpty(hintText)) {
            val ss = SpannableString(hintText)
            val ass = AbsoluteSizeSpan(size, true)
            ss.setSpan(ass, 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // SpannedString keeps the span styling on the hint.
            editText.hint = SpannedString(ss)
        }
    }

    /**
     * Posts on two named ElegantBus channels so other screens can refresh. The first carries a
     * fixed text and the second carries recruitId.
     */
    fun updateData() {
        ElegantBus.getDefault("updatePartFullData").post("更新数据")
        ElegantBus.getDefault("updateQzSingleData").post(recruitId)

    }

    override fun getLayoutID(): Int {

        return R.layout.online_add_money_activity

    }

    override fun initViewModel() {
        // Scoped to this activity, so the observers registered above all share this single
        // instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }


}
