/*
 * Loads and shows one tax withholding breakdown. The id extra is passed to taxDetailed in
 * initData, and the observer registered in initMonitor fills the detail TextViews from the
 * resulting model. Loading shows the dialog; Success and Error hide it, and Error also toasts any
 * non-empty message.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.taxDetailedDataModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * 代扣减明细
 */
class WithHoldDetailActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel
    override fun rightClick() {

    }

    var id: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves id as an empty string rather than null.
        id = extras?.getString("id") ?: ""
    }

    override fun getLayoutID() = R.layout.with_hole_detail_activity

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun initMonitor() {
        // The observed value may itself be null; null and any unlisted state fall into the empty
        // else branch.
        viewModel.taxDetailedData.observe(this, object : Observer<VmState<taxDetailedDataModel?>?> {
            @SuppressLint("SetTextI18n")
            override fun onChanged(t: VmState<taxDetailedDataModel?>?) {
                when (t) {
                    //显示Loading
                    is VmState.Loading -> {
                        showLoadingDialog()
                    }

                    //请求成功
                    is VmState.Success -> {
                        val data = t.data
                        // The income type label is fixed text; every other row comes from the
                        // model.
                        findViewById<TextView>(R.id.tv_sw_type_value).text = "薪酬报酬"

                        // If data is null, each template renders the literal null, for example
                        // null元.
                        findViewById<TextView>(R.id.tv_sr_money_value).text = "${data?.wage}元"


                        findViewById<TextView>(R.id.tv_minus_money_value).text =
                            "${data?.deductionMoney}元"


                        findViewById<TextView>(R.id.tv_js_money_value).text =
                            "${data?.taxableMoney}元"

                        // tax is shown with a percent sign as a rate, while the other rows carry
                        // the 元 amount suffix.
                        findViewById<TextView>(R.id.tv_rate_money_value).text =
                            "${data?.tax}%"

                        findViewById<TextView>(R.id.tv_kc_money_value).text =
                            "${data?.quickMoney}元"

                        findViewById<TextView>(R.id.tv_jnk_money_value).text =
                            "${data?.taxMoney}元"

                        findViewById<TextView>(R.id.tv_after_tax_money_value).text =
                            "${data?.totalWage}元"

                        dismissLoadingDialog()
                    }

                    //请求失败
                    is VmState.Error -> {
                        // An empty error message gets no toast, but the loading dialog is
                        // dismissed either way.
                        if (t.error.errorMsg != "") {
                            t.error.errorMsg.showToast()
                        }
                        dismissLoadingDialog()
                    }
                    else -> {}
                }
            }
        })
    }

    override fun initListener() {
    }

    override fun initView() {
        setWhiteTitle("劳务报酬税代扣明细")

    }

    override fun initData() {
        viewModel.taxDetailed(id)
    }

}
