/*
 * Shows the details of one invoice. The id from the launch extras goes to the view model's
 * invoiceDetail request, and an observer on invoiceDetailData fills the layout when a Success
 * state arrives. A Loading state opens a progress dialog, which both the Success and Error
 * branches close. The view model is created in initViewModel and must exist before initData or
 * initMonitor use it. The only user action here is a tooltip on the warning icon.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.popupwindow.ViewTooltip

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 功能: 发票展示
 */
class InvoiceDetailZpActivity : myBaseActivity(){

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if initData or initMonitor
     * runs before initViewModel has assigned it.
     */
    private lateinit var viewModel: userViewModel
    /**
     * Stays empty when the extras lack "id". The empty id is still sent to invoiceDetail.
     */
    private var id = ""

    override fun getLayoutID(): Int {
        return R.layout.invoice_detail_zp_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A null Bundle and a missing key both give "".
        id = extras?.getString("id","") ?: ""
    }

    override fun initView() {
        setWhiteTitle("开票详情")
    }

    override fun initData() {
        viewModel.invoiceDetail(id)
    }

    override fun initMonitor() {
        viewModel.invoiceDetailData.observe(this, Observer {
            when(it){
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // If the Success state carries null data, the whole block is skipped, but the
                    // dialog below is still dismissed.
                    it.data?.apply {
                        findViewById<TextView>(R.id.tv_invoice_tax).text = invoiceTax.toString()
                        // A status outside "1" to "4", or null, matches no branch, so tv_status
                        // keeps whatever the layout set.
                        when(auditStatus){
                            "1" ->{
                                findViewById<TextView>(R.id.tv_status).text = "已申请"
                                findViewById<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.kp_detail_ysq_shape)
                                findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#0F76FF"))
                            }
                            "2" ->{
                                findViewById<TextView>(R.id.tv_status).text = "后台处理"
                                findViewById<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.kp_detail_htcl_shape)
                                findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF4734"))
                            }
                            "3"->{
                                findViewById<TextView>(R.id.tv_status).text = "开票完成"
                                findViewById<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.kp_detail_dim_shape)
                                findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#ff636666"))
                                // The express row appears only for status "3". Other statuses
                                // leave its visibility as the layout defines it.
                                findViewById<LinearLayout>(R.id.ll_express).visible()
                                findViewById<View>(R.id.view_express).visible()
                                // For an empty or null tracking number, tv_express_code keeps its
                                // layout text instead of being blanked.
                                if (expressageNumber != null && expressageNumber != ""){
                                    findViewById<TextView>(R.id.tv_express_code).text = expressageNumber
                                }
                            }
                            "4" ->{
                                findViewById<TextView>(R.id.tv_status).text = "驳回"
                                findViewById<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.kp_detail_dim_shape)
                                findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#ff636666"))
                                // The rejection reason is shown only for status "4". A null
                                // failureCause would print as the text "null" after the label.
                                findViewById<TextView>(R.id.tv_reason).visible()
                                findViewById<TextView>(R.id.tv_reason).text = "驳回原因："+failureCause
                            }
                        }
                        // String concatenation means a null payAmount shows as "￥null".
                        findViewById<TextView>(R.id.tv_price).text = "￥"+payAmount
                        // Any value other than "1", including null, gets the second invoice type
                        // label.
                        if (invoiceType == "1"){
                            findViewById<TextView>(R.id.tv_type).text = "普通发票"
                        }else{
                            findViewById<TextView>(R.id.tv_type).text = "增值税发票"
                        }

                        findViewById<TextView>(R.id.tv_content).text = content
                        // A riseType that is null or anything but "1" falls into the company
                        // branch and shows the company block.
                        if (riseType == "1"){//个人
                            findViewById<TextView>(R.id.tv_head_type).text = "个人"
                            findViewById<LinearLayout>(R.id.ll_company_info).gone()
                        }else{//单位
                            findViewById<TextView>(R.id.tv_head_type).text = "单位"
                            findViewById<LinearLayout>(R.id.ll_company_info).visible()
                            findViewById<TextView>(R.id.tv_code).text = unitMark
                            // Each optional company field is written only when non-empty.
                            // Otherwise the view keeps its layout default.
                            if (registeredAddress != null && registeredAddress != ""){
                                findViewById<TextView>(R.id.tv_register_address).text = registeredAddress
                            }
                            if (registeredPhone != null && registeredPhone != ""){
                                findViewById<TextView>(R.id.tv_register_phone).text = registeredPhone
                            }
                            if (bank != null && bank != ""){
                                findViewById<TextView>(R.id.tv_bank).text = bank
                            }
                            if (bankMark != null&& bankMark != ""){
                                findViewById<TextView>(R.id.tv_bank_code).text = bankMark
                            }
                        }
                        findViewById<TextView>(R.id.tv_head_name).text = invoiceName
                        findViewById<TextView>(R.id.tv_receive_name).text = consignee
                        findViewById<TextView>(R.id.tv_receive_phone).text = userPhone
                        findViewById<TextView>(R.id.tv_receive_area).text = userRegion
                        findViewById<TextView>(R.id.tv_address_detail).text = detailed
                        findViewById<TextView>(R.id.tv_email).text = mailbox
                    }

                    // This runs after every Success state, so the dialog from Loading never stays
                    // open.
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // The toast is skipped only for an empty message.
                    if(it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initListener() {
        // Each tap builds and shows a new tooltip above the icon. It hides on touch or after 3000
        // ms.
        findViewById<ImageView>(R.id.img_warn).click {
            ViewTooltip.on(findViewById<ImageView>(R.id.img_warn)).position(
                ViewTooltip.Position.TOP).clickToHide(true).color(Color.parseColor("#999999"))
                .autoHide(true, 3000).text("注意：现展示订单金额，最终以发票实际开具为准").show()
        }
    }


    override fun initViewModel() {
        // Scoped to this activity, so the request and its LiveData are tied to this screen.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }
}
