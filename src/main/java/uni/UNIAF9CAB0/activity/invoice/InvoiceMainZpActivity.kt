/*
 * Collects an invoice request for items handed over in the launch extras and shows the recipient,
 * amount and tax data that the view model returns for it. getBundleExtras reads the VAT flag and
 * an InvoiceTransModel. initData turns that model into an InvoiceInfoRequestModel and sends it
 * through selectUserSite. The observer in initMonitor fills the form from the reply. The personal
 * and company title buttons change riseType, redraw the form through updateSelectType and query
 * again. initData dereferences viewModel, so initViewModel must have run before it. paySuccess
 * broadcasts an update, opens the invoice list and closes this screen.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.setRightDrawables
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.clearableEditText
import com.xuexiang.xui.widget.popupwindow.ViewTooltip

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.InvoiceInfoRequestModel
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel
import uni.UNIAF9CAB0.model.InvoiceRequestModel
import uni.UNIAF9CAB0.model.InvoiceTransModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.HistoryInvoiceCompanyListDialog
import uni.UNIAF9CAB0.view.HistoryInvoicePersonListDialog
import uni.UNIAF9CAB0.view.InvoicePayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class InvoiceMainZpActivity : myBaseActivity() {
    lateinit var historyInvoiceCompanyListDialog: HistoryInvoiceCompanyListDialog
    lateinit var historyInvoicePersonListDialog: HistoryInvoicePersonListDialog
    /**
     * True selects the VAT invoice path, which hides the personal title option and fixes the title
     * type to company.
     */
    private var isAddInvoice = false
    /**
     * Copied from the transfer model and sent as applyInvoice.isAll, with "2" when true and "1"
     * when false.
     */
    private var isAllSelect = false
    /**
     * Built in initData and sent on every selectUserSite call, and the title buttons rewrite its
     * riseType. Those click handlers use !!, so they expect initData to have assigned it first.
     */
    internal var invoiceInfoRequestModel: InvoiceInfoRequestModel? = null;
    var selectInvoiceType = 0 ///用户选择的抬头类型 0 未选择 1 个人 2 企业
    internal var invoiceRequestModel = InvoiceRequestModel()
    internal lateinit var mayDialog: PayDialog
    internal var invoiceTransModel = InvoiceTransModel()
    private var invoiceMoney = ""
    /**
     * Reset to -1 each time the user switches between personal and company titles.
     */
    var invoiceIndex = -1
    lateinit var payDialog: InvoicePayDialog
    var invoiceInfoResponseModel: InvoiceInfoResponseModel? = null
    internal lateinit var viewModel: userViewModel
    /**
     * Filled, together with mUserMoney, only from a successful selectUserSite reply.
     */
    var mRepairTax = ""
    var mUserMoney = ""
    /**
     * Toggled by rr_more. updateSelectType also reads it, so the company details keep their
     * expanded or collapsed state when the title is selected again.
     */
    private var isOpenMore = false
    var mSelectType = 1
    internal var startTime = ""
    internal var endTime = ""
    /**
     * If extras are missing, the VAT flag falls back to false and the transfer model to a fresh
     * InvoiceTransModel.
     */
    override fun getBundleExtras(extras: Bundle?) {
        isAddInvoice = extras?.getBoolean("isAddInvoice", false) ?: false
        invoiceTransModel = extras?.getParcelable("invoiceTransModel") ?: InvoiceTransModel()
        invoiceMoney = invoiceTransModel.invoiceMoney
        isAllSelect = invoiceTransModel.isAllSelect
    }

    override fun initView() {
        mayDialog = PayDialog(this, true)
    }

    override fun initData() {
        startTime = invoiceTransModel.startTime
        endTime = invoiceTransModel.endTime
        // A non-empty date D becomes "D 00:00:00", and an end date becomes "D 23:59:59", so the
        // whole days are covered. An empty value stays empty instead of turning into a bare time.
        if (startTime != ""){
            startTime = "$startTime 00:00:00"
        }
        if (endTime != ""){
            endTime = "$endTime 23:59:59"
        }
        // The second argument is "2" when everything is selected and "1" otherwise. The end time
        // goes first and the start time last.
        if (invoiceTransModel.isAllSelect) {
            invoiceInfoRequestModel = InvoiceInfoRequestModel("$endTime","2",invoiceTransModel.recruitIdList, app.latitude.toString(), app.longitude.toString(),"$startTime")
        } else {
            invoiceInfoRequestModel = InvoiceInfoRequestModel("$endTime","1",invoiceTransModel.recruitIdList, app.latitude.toString(), app.longitude.toString(),"$startTime")
        }
        // VAT mode sets selectInvoiceType to 2 before updateSelectType runs, so the company fields
        // show at once. The ordinary path leaves it at 0, with both buttons unselected and the
        // company blocks hidden.
        if (isAddInvoice) { ///增值税
            findViewById<TextView>(R.id.tv_person).gone()
            selectInvoiceType = 2
            setWhiteTitle("增值税票")
            findViewById<TextView>(R.id.tv_invoice_type).text = "增值税发票"
            invoiceRequestModel.applyInvoice.invoiceType = "2"
            // riseType follows invoiceType here only as a starting value, because the title
            // buttons can change it later.
            invoiceInfoRequestModel?.invoiceType = "2" //1普票 2增票
            invoiceInfoRequestModel?.riseType = "2"
        } else {
            setWhiteTitle("普票")
            findViewById<TextView>(R.id.tv_invoice_type).text = "普通发票"
            invoiceRequestModel.applyInvoice.invoiceType = "1"
            invoiceInfoRequestModel?.invoiceType = "1" //1普票 2增票
            invoiceInfoRequestModel?.riseType = "1"
        }
        if (isAllSelect) {
            invoiceRequestModel.applyInvoice.isAll = "2"
        } else {
            invoiceRequestModel.applyInvoice.isAll = "1"
        }
        updateSelectType()
        // Both branches above assign the request, so it is not null at this point.
        viewModel.selectUserSite(invoiceInfoRequestModel!!)
    }

    /**
     * Draws the title selection from selectInvoiceType. States 0 and 1 differ only in the personal
     * button's highlight. State 2 highlights company, shows the tax code row and rr_more, and
     * shows or hides the extra company fields according to isOpenMore.
     */
    private fun updateSelectType() {
        when (selectInvoiceType) {
            0 -> {
                findViewById<TextView>(R.id.tv_company).setBackgroundResource(R.drawable.pull_select_selected_shape5)
                findViewById<TextView>(R.id.tv_person).setBackgroundResource(R.drawable.pull_select_selected_shape5)
                findViewById<TextView>(R.id.tv_company).setTextColor(ContextCompat.getColor(this@InvoiceMainZpActivity, R.color.FF272727))
                findViewById<TextView>(R.id.tv_person).setTextColor(ContextCompat.getColor(this@InvoiceMainZpActivity, R.color.FF272727))
                findViewById<LinearLayout>(R.id.ll_code).gone()
                findViewById<LinearLayout>(R.id.ll_company_info).gone()
                findViewById<RelativeLayout>(R.id.rr_more).gone()
            }
            1 -> { ///个人
                findViewById<TextView>(R.id.tv_company).setBackgroundResource(R.drawable.pull_select_selected_shape5)
                findViewById<TextView>(R.id.tv_person).setBackgroundResource(R.drawable.pull_select_selected_shape)
                findViewById<TextView>(R.id.tv_company).setTextColor(ContextCompat.getColor(this@InvoiceMainZpActivity, R.color.FF272727))
                findViewById<TextView>(R.id.tv_person).setTextColor(ContextCompat.getColor(this@InvoiceMainZpActivity, R.color.white))
                findViewById<LinearLayout>(R.id.ll_code).gone()
                findViewById<LinearLayout>(R.id.ll_company_info).gone()
                findViewById<RelativeLayout>(R.id.rr_more).gone()
            }
            2 -> { ///企业
                findViewById<TextView>(R.id.tv_company).setBackgroundResource(R.drawable.pull_select_selected_shape)
                findViewById<TextView>(R.id.tv_person).setBackgroundResource(R.drawable.pull_select_selected_shape5)
                findViewById<TextView>(R.id.tv_company).setTextColor(ContextCompat.getColor(this@InvoiceMainZpActivity, R.color.white))
                findViewById<TextView>(R.id.tv_person).setTextColor(ContextCompat.getColor(this@InvoiceMainZpActivity, R.color.FF272727))
                findViewById<LinearLayout>(R.id.ll_code).visible()
                // Repeats the rr_more toggle logic so that redrawing the company state does not
                // reset what the user expanded.
                if (isOpenMore) {
                    findViewById<TextView>(R.id.tv_more).text = "收起"
                    findViewById<TextView>(R.id.tv_more).setRightDrawables(getDrawable(R.mipmap.fp_up))
                    findViewById<LinearLayout>(R.id.ll_company_info).visible()
                } else {
                    findViewById<TextView>(R.id.tv_more).text = "更多选填项"
                    findViewById<TextView>(R.id.tv_more).setRightDrawables(getDrawable(R.mipmap.fp_down))
                    findViewById<LinearLayout>(R.id.ll_company_info).gone()
                }
                findViewById<RelativeLayout>(R.id.rr_more).visible()
            }
        }
    }

    /**
     * Posts to the "updateInvoice" bus channel, starts InvoiceListZpActivity and finishes this
     * activity, so pressing Back does not come back to this form.
     */
    fun paySuccess() {
        ElegantBus.getDefault("updateInvoice").post("更新开票")
        startActivity(Intent(this, InvoiceListZpActivity::class.java).putExtras())
        finish()
    }

    override fun initMonitor() {
        // Save results go to a separate observer class that receives this activity.
        viewModel.applySaveInvoiceData.observe(this, InvoiceMainZpActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.selectUserSiteeData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    // A success with null data changes nothing. Otherwise the reply fills the
                    // recipient fields, shows payAmount and repairTax with a ￥ prefix and keeps
                    // repairTax and userMoney for later use.
                    it.data?.let { model ->
                        invoiceInfoResponseModel = model
                        findViewById<clearableEditText>(R.id.et_receive_person).setData(model.userName)
                        findViewById<clearableEditText>(R.id.et_receive_phone).setData(model.userPhone)
                        findViewById<TextView>(R.id.tv_receive_address).text = model.region
                        findViewById<clearableEditText>(R.id.et_receive_detail_address).setData(model.detailed)
                        findViewById<TextView>(R.id.tv_invoiceMoney).text = "￥${model.payAmount}"
                        findViewById<TextView>(R.id.tv_shui_money).text = "￥${model.repairTax}"
                        findViewById<TextView>(R.id.tv_rate).text = model.invoiceRate
                        mRepairTax = model.repairTax
                        mUserMoney = model.userMoney
                    }
                }
                is VmState.Error -> {
                    // An error with an empty message shows no toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        })
        viewModel.rechargepayreleasetypeData.observe(this, InvoiceMainZpActivityInitMonitorInlinedVmObserverLoadingErrorClosure(this, this, this))
    }

    override fun initListener() {
        // Only opens or closes the extra company fields. It does not query again.
        findViewById<RelativeLayout>(R.id.rr_more).click {
            isOpenMore =  !isOpenMore
            if (isOpenMore) {
                findViewById<TextView>(R.id.tv_more).text = "收起"
                findViewById<TextView>(R.id.tv_more).setRightDrawables(getDrawable(R.mipmap.fp_up))
                findViewById<LinearLayout>(R.id.ll_company_info).visible()
            } else {
                findViewById<TextView>(R.id.tv_more).text = "更多选填项"
                findViewById<TextView>(R.id.tv_more).setRightDrawables(getDrawable(R.mipmap.fp_down))
                findViewById<LinearLayout>(R.id.ll_company_info).gone()
            }
        }
        findViewById<TextView>(R.id.tv_receive_address).click(InvoiceMainZpActivityInitListenerClosure2(this))
        findViewById<ImageView>(R.id.img_head_more).click(InvoiceMainZpActivityInitListenerClosure3(this))
        // This button is hidden in VAT mode, so it is only reachable for ordinary invoices. It
        // switches to the personal title, sets riseType "1" and queries again, so the amounts and
        // recipient data match the new title.
        findViewById<TextView>(R.id.tv_person).click {
            invoiceIndex = -1
            selectInvoiceType = 1
            updateSelectType()
            invoiceInfoRequestModel?.riseType = "1"
            viewModel.selectUserSite(invoiceInfoRequestModel!!)
        }
        // The same flow as the personal button, with selectInvoiceType 2 and riseType "2".
        findViewById<TextView>(R.id.tv_company).click {
            invoiceIndex = -1
            selectInvoiceType = 2
            updateSelectType()
            invoiceInfoRequestModel?.riseType = "2"
            viewModel.selectUserSite(invoiceInfoRequestModel!!)
        }
        // Shows a grey tooltip above the icon saying the price shown includes tax. It hides on tap
        // or after 3000 ms.
        findViewById<ImageView>(R.id.img_warn).click {
            ViewTooltip
                .on(findViewById<ImageView>(R.id.img_warn)) //	Anchor view
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .color(Color.parseColor("#999999"))
                .autoHide(true, 3000)
                .text("注意：现展示含税价格，最终以发票实际开具为准")
                .show()
        }
        // Submission is handled by a separate listener class that receives this activity.
        findViewById<RelativeLayout>(R.id.rr_commit).click(InvoiceMainZpActivityInitListenerClosure7(this))
    }

    override fun initViewModel() {
        // The view model is scoped to this activity, and initData and initMonitor both need it.
        viewModel = androidx.lifecycle.ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.invoice_main_zp_activity
}
