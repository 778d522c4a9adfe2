/*
 * Payment screen. It reads the total and fee breakdown from the launching Bundle and shows three
 * pay methods in a single-select list. Confirming calls viewModel.isWallet. initMonitor attaches
 * observers to isWalletData, payData and rechargepayreleasetypeData, passing the activity to each
 * twice. type holds the chosen method's value, which the password listeners read when calling
 * payPull or paySecurity.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.get
import com.zensatra.base.ext.gone
import kotlinx.android.synthetic.main.pull_pay_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.payAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.classModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class pullPayActivity : myBaseActivity() {
    /**
     * Taken from the "type" extra, or 0 when extras is null.
     */
    internal var mClass = 0
    var type = 1 // 支付方式 1 余额支付 2支付宝 3 微信
    internal lateinit var viewModel: userViewModel
    internal lateinit var mayDialog: PayDialog
    /**
     * Amounts stay as text. sum is shown with a leading ¥ in initView, and the other values feed
     * the breakdown line.
     */
    private var sum = "0.0"
    private var technicalString = "0.0"
    private var poundageString = "0.0"
    private var urgentString = "0.0"
    private var serveString = "0.0"

    private val adapter by lazy {
        payAdapter(
            mutableListOf(
                classModel("余额支付", true, 1, R.mipmap.pay_ye),
                classModel("支付宝支付", false, 2, R.mipmap.pay_zf),
                classModel("微信支付", false, 3, R.mipmap.pay_wx),
            )
        )
    }

    override fun getLayoutID() = R.layout.pull_pay_activity

    override fun initData() {
    }

    override fun getBundleExtras(extras: Bundle?) {
        // the read is retried once if the first attempt throws
        mClass = try {
            extras?.getInt("type") ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            extras?.getInt("type") ?: 0
        }
        // If extras is null, toString on the null result yields the text "null".
        sum = extras?.get("sum").toString()
        technicalString = extras?.get("technicalString", "").toString()
        // With no technicalString the breakdown is hidden, and the other three fees keep "0.0".
        if (technicalString != "") {
            poundageString = extras?.get("poundageString").toString()
            urgentString = extras?.get("urgentString").toString()
            serveString = extras?.get("serveString").toString()
            // The breakdown lists all four fees in a fixed order, exactly as received.
            pay_order_hint.text =
                "包含(技术服务费:" + technicalString + " 手续费:" + poundageString + " 加急费:" + urgentString + " 服务费:" + serveString + ")"
        } else {
            pay_order_hint.gone()
        }
    }

    override fun initListener() {
        //返回
        back.click {
            finish()
        }
        // Tapping a row copies its value into type and clears every other flag. For example,
        // tapping index 2 sets type to 3 and marks only the third row.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i) as classModel
            type = item.value
            for (index in 0..<adapter.itemCount) {
                val cityBean = adapter.getItem(index) as classModel
                //把当前选中的设为选中状态
                cityBean.is_select = (i == index)
            }
            // Every row's flag may change, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }

        ok_on.click {
            // Payment continues only through the observers bound in initMonitor.
            viewModel.isWallet()
        }
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        // The dialog is built here, before the password listeners can use mayDialog.
        mayDialog = PayDialog(this, true)
        pay_list.adapter = adapter
        pay_price.text = "¥" + sum
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }

    override fun initMonitor() {
        viewModel.isWalletData.observe(this, PullPayActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.payData.observe(this, PullPayActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.rechargepayreleasetypeData.observe(
            this,
            PullPayActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this)
        )
    }
}
