/*
 * Membership purchase screen: it lists pricing rules, and picking one sets ruleId and
 * actualPayment and queries coupons for that amount. View-model LiveData results, observed in
 * initMonitor, fill in the wallet balance and switch the price display between plain and
 * discounted. The ok button hands off to a separate closure that reads this activity's fields.
 * viewModel is lateinit, so initViewModel must assign it before initData, onResume or initMonitor
 * use it.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Paint
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.open_user_price_xml.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.priceUserSelectAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.Rule
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.hyListDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class openUserPriceXmlActivity : myBaseActivity() {

    /**
     * Built lazily over mList itself, so changes to mList appear in the grid after a notify call.
     */
    val commAdapter:priceUserSelectAdapter by lazy {
        priceUserSelectAdapter(mList)
    }
    internal var mList= mutableListOf<Rule>()
    var ruleId=""
    var id_2 = ""
    internal lateinit var viewModel: userViewModel
    var hydialog: hyListDialog?=null
     var isfy=false
    override fun initView() {
        setHeadVisibility(View.GONE)
        // mayDialog is lateinit and assigned only here, so reading it before initView runs throws.
        mayDialog=PayDialog(this,true)

        commonly_rv.vertical(2).adapter = commAdapter
        user_name.text = SPUtils.getInstance().getString("nick_name")
        phone.text = SPUtils.getInstance().getString("user_phone_encryption")
    }

    override fun initData() {
        // Member pricing is requested once; results arrive through the memberAmountData observer.
        viewModel.memberAmount()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so userBalance and the wallet label stay current after
        // returning from other screens.
        viewModel.isWallet()
        viewModel.getAccount()
    }

    var type = 3
    var  userBalance = ""
    override fun initListener() {
        back.click {
            finish()
        }
        go_xf.click {
            startActivity<webViewActivity>("link" to "https://agreements.example/protocol/auto-renew.html", "title" to "乐享兼职自动续费协议")
        }
        go_fw.click {
            startActivity<webViewActivity>("link" to "https://agreements.example/protocol/membership.html", "title" to "乐享兼职会员服务协议")
        }
        commAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Rule
            ruleId = item.id
            // actualPayment is the amount sent to both coupon queries and shown in the price
            // views.
            actualPayment = priceUtils.subZeroAndDot(item.afterAmount)
            // Cleared here; only the getDiscountsData observer's no-discount branch fills it
            // again.
            m_price.text = ""
            // Leaves exactly one rule selected: tapping position 1 of 3 sets the flags to false,
            // true, false.
            for (i in 0 until adapter.itemCount) {
                (adapter.getItem(i) as Rule).select = (position == i)
            }
            // Dropping the old dialog makes go_more fetch coupons again for the new amount instead
            // of showing stale ones.
            hydialog=null
            viewModel.queryUserCoupon2(actualPayment, 2)
            adapter.notifyDataSetChanged()

        }
        ok.click(OpenUserPriceXmlActivityInitListenerClosure5(this))
        z_check.setOnCheckedChangeListener { _, isChecked ->
            isfy=isChecked
        }
        zd.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                isAutoRenew=1
            }else{
                isAutoRenew=0
            }
        }
        go_more.setOnClickListener {
            // While hydialog is null, each tap queries coupons again; once something assigns it,
            // later taps just reshow that dialog.
            if(hydialog==null){
                viewModel.queryUserCoupon(actualPayment, 2)
            }else{
             hydialog?.showDialog()
            }
        }
    }

    /**
     * 1 while zd is checked, otherwise 0; it starts at 0 until the switch changes.
     */
    var isAutoRenew=0
    internal lateinit var mayDialog: PayDialog
    override fun initMonitor() {

        viewModel.queryUserCouponData.observe(this, OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure(this , this))
        viewModel.queryUserCouponData2.observe(this, OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure2(this , this))
        viewModel.accountData.observe(this,{ result ->
            when (result) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val mResult = result.data
                    if (mResult is LinkedTreeMap<*, *>) {
                        // A missing or null userAvailable turns into the text "null" through
                        // toString, so it is stored as "0" instead.
                        userBalance = if(mResult["userAvailable"].toString() == "null") "0" else  mResult["userAvailable"].toString()

                    }
                }
                is VmState.Error -> {
                    /**显示错误信息*/
                    if (result.error.errorMsg != "") {
                        // Errors with an empty message are not shown.
                        showToast(result.error.errorMsg)
                    }
                }
            }
        })
        //判断用户是否开通钱包
        viewModel.isWalletData.observe(this, OpenUserPriceXmlActivityInitMonitorInlinedVmObserverDefaultClosure2())

        viewModel.memberAmountData.observe(this,OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure3(this , this))
        viewModel.getDiscountsData.observe(this,{ result ->
            when (result) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val mResult = result.data
                    if (mResult is LinkedTreeMap<*, *>) {
                        val amount=mResult["amount"].toString()
                        // With a nonzero discount, the struck-through original price and the
                        // discounted amount are shown; a discountsMone that normalizes to "0"
                        // shows the plain price instead.
                        if(priceUtils.subZeroAndDot(mResult["discountsMone"].toString())!="0"){
                            m_price.gone()
                            m_price_sum.visible()
                            m_price_sum.text = "¥$actualPayment"
                            m_price_yh.visible()
                            // Assigning the flags replaces every other paint flag, keeping only
                            // strike-through and anti-aliasing.
                            m_price_sum.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                            m_price_yh.text=priceUtils.subZeroAndDot(amount)
                        }else{
                            m_price.visible()
                            m_price_yh.gone()
                            m_price_sum.gone()
                            m_price.text=actualPayment
                        }

                    }
                }
                is VmState.Error -> {
                    /**显示错误信息*/
                    if (result.error.errorMsg != "") {
                        showToast(result.error.errorMsg)
                    }

                }
            }
        })

        viewModel.memberOpenData.observe(this,OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure4(this , this))
    }

    override fun initViewModel() {
        // Scoped to this activity, so the same userViewModel instance survives configuration
        // changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.open_user_price_xml
    }
    /**
     * Empty until a rule is picked, so tapping go_more first queries coupons with an empty amount.
     */
    var actualPayment: String=""
}
