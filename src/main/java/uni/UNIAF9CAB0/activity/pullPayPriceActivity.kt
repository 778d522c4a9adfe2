/*
 * Shows the fee for a cooperation application and lets the user pay it from the wallet balance,
 * Alipay or WeChat. The base-class hooks create the view model, subscribe to its LiveData, and
 * request team-work detail and account data once. financeManage is requested again on every
 * resume. Observers fill in the balance and fee text, and the fee string they store in pay_amount
 * is what pushQueryMoney sends. The methods here never assign isWallet, teamwork_id, contractUrl
 * or missionUrl. Because these fields are not private, the observer closures that receive this
 * activity can reach them.
 */
package uni.UNIAF9CAB0.activity

import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.click
import com.zensatra.base.ext.setDrawables
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.pull_pay_price.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ruPayModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class pullPayPriceActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel

    internal lateinit var mayDialog: PayDialog

    /**
     * Only the value 1 lets pushQueryMoney open the password dialog; any other value sends the
     * user to openWalletActivity.
     */
    internal var isWallet: Int = 0

    var teamwork_id: Int = 0

    /**
     * changePayUi treats every value except 1 and 3 as Alipay.
     */
    var mSelectType: Int = 1 //支付方式    1 余额 2 支付宝 3 微信

    /**
     * Stays empty until queryEntryFeeData succeeds, and pushQueryMoney sends whatever it holds at
     * that moment.
     */
    var pay_amount = ""


    var contractUrl = ""

    var missionUrl = ""
    override fun getLayoutID() = R.layout.pull_pay_price

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        // The closure receives this activity twice, once typed as BaseActivity and once as itself.
        viewModel.queryTeamWorkDetailData.observe(
            this, PullPayPriceActivityInitMonitorInlinedVmObserverLoadingClosure(this as BaseActivity, this)
        )
        viewModel.accountData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    // A payload that is not a map is ignored silently, so the balance text keeps
                    // its previous value.
                    if (it.data is LinkedTreeMap<*, *>) {
                        val mLinkedTreeMap: Map<*, *> = it.data as Map<*, *>

                        // toString on a missing or null entry yields "null", so in either case the
                        // balance shows 0.
                        var money =
                            if (mLinkedTreeMap["userAvailable"].toString() == "null") "0" else mLinkedTreeMap["userAvailable"].toString()
                        tv_money_all.text = Html.fromHtml("剩余<font color=\"#FF4734\">${money}</font>元")

                    }
                }

                is VmState.Error -> {
                    val mString: String = it.error.errorMsg

                    // An empty error message suppresses the toast entirely.
                    if (mString != "") showToast(mString)
                }
            }

        })


        viewModel.queryEntryFeeData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    // For example, data 50 shows "¥ 50", and the same string is reused in the
                    // explanatory sentence below.
                    pay_amount = it.data.toString()
                    price_count.text = "¥ $pay_amount"
                    price_content.text =
                        "申请合作入驻，平台将收取${pay_amount}的定金，以确保双方合作顺利进行。申请成功后，平台客服会介入审核，审核不通过将全额退还报名费。 "
                }

                is VmState.Error -> {
                    val mString: String = it.error.errorMsg

                    if (mString != "") showToast(mString)
                }
            }

        })


        viewModel.payTeamWorkData.observe(
            this, PullPayPriceActivityInitMonitorInlinedVmObserverLoadingErrorClosure(this as BaseActivity, this, this)
        )
        viewModel.financeManageData.observe(
            this, PullPayPriceActivityInitMonitorInlinedVmObserverLoadingClosure2(this as BaseActivity, this)
        )

    }

    override fun initView() {
        setHeadVisibility(View.GONE)

        // Built once and reused by every pushQueryMoney call.
        mayDialog = PayDialog(this, true)
    }

    override fun initData() {
        // Both requests are fired together, and their results may arrive in either order.
        viewModel.queryTeamWorkDetail()

        viewModel.getAccount()

    }

    override fun onResume() {
        super.onResume()
        // Runs after every return to this screen, for example after openWalletActivity or
        // eidtPayPassActivity finishes, so the finance data is refreshed.
        viewModel.financeManage()
    }

    override fun initListener() {
        back.click {
            finish()
        }

        ll_pay_wallet.click {
            mSelectType = 1
            changePayUi()
        }
        ll_pay_ali.click {
            mSelectType = 2
            changePayUi()
        }

        ll_pay_wx.click {
            mSelectType = 3
            changePayUi()
        }

        go_view.click {
            startActivity<pullEnterNewActivity>()
            finish()
        }

//        合同
        go_ht.click {
            // Passes an empty string if nothing has assigned contractUrl.
            startActivity<htDetailsActivity>("contractUrl" to contractUrl)
        }

        ht_view.click {
            startActivity<htDetailsActivity>("contractUrl" to contractUrl)
        }

        tv_copy.click {
            CopyToClipboard(missionUrl)

        }

        go_pay.click {


            // The action depends on the displayed hint text, and any text not listed here makes
            // the button do nothing.
            val mStr = go_pay_hint.text.toString()

            when (mStr) {
                "查看申请" -> {
                    startActivity<pullEnterNewActivity>()
                    finish()
                }

                "重新申请" -> {
                    startActivity<pullEnterNewActivity>()
                    finish()
                }

                "立即支付" -> {
                    pushQueryMoney()
                }
            }
        }
    }


    fun CopyToClipboard(text: String?) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = text
        showToast("官网复制成功")
    }


    private fun changePayUi() {
        // Every option is reset to its unselected look first, so only the branch below marks one
        // as selected.
        tv_ali_pay.setDrawables(getDrawable(R.mipmap.push_pay_ali))
        tv_wx_pay.setDrawables(getDrawable(R.mipmap.push_pay_wx))

        tv_ali_pay.setTextColor(ContextCompat.getColor(this.mContext, R.color.FF272727))
        tv_wx_pay.setTextColor(ContextCompat.getColor(this.mContext, R.color.FF272727))

        img_ali.setImageResource(R.mipmap.push_bt_unselect)
        img_wx.setImageResource(R.mipmap.push_bt_unselect)
        img_wallet.setImageResource(R.mipmap.push_bt_unselect)

        // For example, mSelectType 2 falls through to the else branch and highlights Alipay.
        when (mSelectType) {
            1 -> { //余额
                img_wallet.setImageResource(R.mipmap.push_bt_selected)
            }

            3 -> {
                img_wx.setImageResource(R.mipmap.push_bt_selected)
            }

            else -> {
                img_ali.setImageResource(R.mipmap.push_bt_selected)
            }
        }


    }

    private fun pushQueryMoney() {

        // Clears any digits left from an earlier attempt, because the same dialog instance is
        // reused.
        mayDialog.getEdit()?.clerEdit()

        // Alipay and WeChat send the request right away with no password, and the result comes
        // back through the payTeamWorkData observer.
        if (mSelectType != 1) {
            val mItem = ruPayModel(
                "2", pay_amount, mSelectType, teamwork_id
            )
            viewModel.payTeamWork(mItem)
            return
        }


        if (isWallet == 1) {
            // Dismissing before showing restarts a dialog that is already open instead of stacking
            // it.
            if (mayDialog.isShowing) {
                mayDialog.dismiss()
            }
            mayDialog.show()
            // Set after show and on every call, so each call replaces the earlier listener.
            mayDialog.setPasswordListener(object : PayDialog.PasswordListener {

                override fun fullPwd(content: String) {

                    // The entered password is passed as the fifth argument, which the non-wallet
                    // request leaves out.
                    val mItem = ruPayModel(
                        "2", pay_amount, mSelectType, teamwork_id, content
                    )
                    viewModel.payTeamWork(mItem)

                }

                override fun forgetPwdClick() {
                    startActivity<eidtPayPassActivity>()
                }

                //  点击取消
                override fun onCancel() {}

            })
        } else { // 开通钱包
            startActivity<openWalletActivity>()
        }

    }

}
