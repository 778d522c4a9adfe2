/*
 * Lets the user pick a membership price and pay for it. initView builds the PayDialog and the
 * price list, initData requests the prices, and onResume refreshes the wallet state and account
 * each time the screen returns. Tapping a price records its id and writes its amount into the
 * price view, which the payment listeners later read back as the amount to send. initMonitor wires
 * observers and checkboxes, and accountData keeps userBalance current for the wallet label of the
 * payment menu.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.priceSelectAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class openUserPriceActivity : myBaseActivity() {
   internal lateinit var viewModel: userViewModel
    internal var mList: MutableList<PriceModel> = arrayListOf()
    var memberRuleId: String = ""
    /**
     * Payment method code sent to openUser, where the menu sets 1 or 2 for the two third-party
     * labels and 3 for wallet; it starts at 3.
     */
    var type = 3
    /**
     * Mirrors the checked state of the z_check box.
     */
    var isfy = false
    /**
     * 1 while the zd box is checked and 0 otherwise; it is passed to openUser as the auto-renew
     * argument.
     */
    var isAutoRenew = 0
   internal lateinit var mayDialog: PayDialog
    override fun initView() {
        mayDialog = PayDialog(this, true)
        setHeadVisibility(View.GONE)
        // First access of commAdapter here creates it over mList.
        findViewById<RecyclerView>(R.id.commonly_rv).vertical(2).setAdapter(commAdapter)
        findViewById<TextView>(R.id.user_name).text = SPUtils.getInstance().getString("nick_name")
        findViewById<TextView>(R.id.phone).text = SPUtils.getInstance().getString("user_phone_encryption")

    }
    /**
     * Stays empty until accountData succeeds, so the wallet label reads "钱包()元" before that.
     */
    var userBalance = ""
    override fun initData() {
        viewModel.getPriceList()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so wallet and balance changes made in another screen are picked up
        // on return.
        viewModel.isWallet()
        viewModel.getAccount()
    }
    override fun initListener() {
        findViewById<TextView>(R.id.go_fw).click {
            startActivity(Intent(this, webViewActivity::class.java).putExtras(
                    "link" to "https://www.agreement.example/protocol/vip.html",
                    "title" to "示例平台会员服务协议"
            ))
        }
        findViewById<TextView>(R.id.go_xf).click {
            startActivity(Intent(this, webViewActivity::class.java).putExtras(
                    "link" to "https://www.agreement.example/protocol/auto.html",
                    "title" to "示例平台自动续费协议"
            ))
        }
        findViewById<XUIRelativeLayout>(R.id.ok).setOnClickListener(OpenUserPriceActivityInitListenerClosure3(this))
        commAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PriceModel
            // memberRuleId stays empty until some price is tapped.
            memberRuleId=item.id.toString()
            // This text is what the payment listeners send as the price.
            findViewById<TextView>(R.id.price).text = priceUtils.subZeroAndDot(item.afterAmount)
            // Only the tapped price stays selected
            for (index in 0 until adapter.itemCount) {
                val it = adapter.getItem(index) as PriceModel
                it.select = position == index
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Lazy, so one adapter instance is shared by initView and initListener and wraps the same
     * mList.
     */
    val commAdapter: priceSelectAdapter by lazy {
        priceSelectAdapter(mList)
    }
    override fun initMonitor() {
        viewModel.accountData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val jsonString = resultState.data
                    if (jsonString is LinkedTreeMap<*, *>) {
                        // A missing or null userAvailable turns into the string "null", which
                        // becomes "0"; for example {userAvailable=12.5} gives "12.5".
                        userBalance = if ((jsonString as Map<String, Any?>)["userAvailable"].toString() == "null") {
                            "0"
                        } else {
                            (jsonString as Map<String, Any?>)["userAvailable"].toString()
                        }

                    }

                }
                is VmState.Error -> {
                    // Empty error messages are skipped, so no blank toast appears.
                    if (resultState.error.errorMsg != "") {
                        showToast(   resultState.error.errorMsg  )
                    }
                }
            }
        })
        viewModel.isWalletData.observe(this, OpenUserPriceActivityInitMonitorInlinedVmObserverDefaultClosure2())
        findViewById<CheckBox>(R.id.z_check).setOnCheckedChangeListener { buttonView, isChecked ->
            isfy = isChecked
        }
        findViewById<CheckBox>(R.id.zd).setOnCheckedChangeListener { buttonView, isChecked ->
            isAutoRenew = if (isChecked) 1
            else {
                0
            }
        }
        findViewById<ImageView>(R.id.back).click{
              finish()
        }
        viewModel.priceListData.observe(this, OpenUserPriceActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.openUserData.observe(this, OpenUserPriceActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
    }

    override fun initViewModel() {
        // viewModel is lateinit, so any use of it before this assignment throws.
        viewModel = ViewModelProvider(this).get()
    }

    override fun getLayoutID(): Int {
        return R.layout.open_user_price
    }
}
