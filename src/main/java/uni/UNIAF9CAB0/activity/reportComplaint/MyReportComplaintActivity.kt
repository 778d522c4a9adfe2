/*
 * Shows the details of one report or complaint, identified by the `complaintId` extra. `initData`
 * asks `userViewModel.reportDetail` for it, and the observer in `initMonitor` fills the screen
 * once `reportDetailData` delivers a model. `viewModel` is lateinit, so `initViewModel` must run
 * before `initData` and `initMonitor` touch it. `app.userType == "1"` changes both the accent
 * colour and which detail screen the recruitment title opens. `recruitId` links the loaded data to
 * that click handler.
 */
package uni.UNIAF9CAB0.activity.reportComplaint

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.vmObserverLoading
import com.zensatra.base.ui.MultiView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.GwZpCustomDetailActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ReportDetailModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class MyReportComplaintActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * Stays "" if the extra is missing, and that value is still sent to `reportDetail`.
     */
    private var complaintId:String=""
    /**
     * Empty until the detail model arrives. A tap on the title before then opens the detail screen
     * with an empty id.
     */
    var recruitId:String = ""
    override fun getBundleExtras(extras: Bundle?) {
        complaintId=extras?.getString("complaintId") ?: ""
    }

    override fun initView() {
        setWhiteTitle("我的举报投诉")
        // User type "1" gets the blue accent on the title and both divider lines. Other types keep
        // the colours from the layout.
        if (app.userType=="1"){
            findViewById<TextView>(R.id.tv_zp_title).setTextColor(Color.parseColor("#0F76FF"))
            findViewById<View>(R.id.view_line).setBackgroundColor(Color.parseColor("#0F76FF"))
            findViewById<View>(R.id.view_line2).setBackgroundColor(Color.parseColor("#0F76FF"))
        }
    }

    override fun initData() {
        viewModel.reportDetail(complaintId)
    }

    override fun initMonitor() {
        // loading dialog and error toast are handled by vmObserverLoading
        viewModel.reportDetailData.vmObserverLoading(this) { model: ReportDetailModel? ->
            model?.apply {
                // Inside `apply`, a bare `recruitId` means the model's property, so the qualified
                // receiver is what copies it into the activity's field for the click handler.
                this@MyReportComplaintActivity.recruitId=recruitId
                // Types "1" and "2" hide the recruitment row and the order amount. Type "3" shows
                // them. Any other value leaves `tv_type` and both views as the layout defines
                // them.
                when (type) {
                    "1" -> {
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_type).text = "举报类型：应用"
                        this@MyReportComplaintActivity.findViewById<RelativeLayout>(R.id.rr_zp).gone()
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_order_price).gone()
                    }
                    "2" -> {
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_type).text = "举报类型：消息"
                        this@MyReportComplaintActivity.findViewById<RelativeLayout>(R.id.rr_zp).gone()
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_order_price).gone()
                    }
                    "3" -> {
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_type).text = "举报类型：招聘信息"
                        this@MyReportComplaintActivity.findViewById<RelativeLayout>(R.id.rr_zp).visible()
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_order_price).visible()
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_zp_title).text = recruitTitle
                        // For example, a `payAmount` of 12.5 shows as "订单金额：¥12.5". A null amount
                        // prints the text "null".
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_order_price).text = "订单金额：¥${payAmount}"
                    }
                }
                this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_to_user).text = "被举报人：${toUserName}"
                this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_commit_time).text = "提交时间：${addTime}"
                this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_content).text = detailed
                this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_jb_reason).text = "举报理由：${complaintTitle}"
                // Statuses "1" and "2" hide the handling time and handling notes. Only "3" shows
                // them and fills them in. Any other value changes none of these views, the status
                // label included.
                when (disposeStruts) {
                    "1" -> {
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_status).text = "处理状态：未处理"
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_time).gone()
                        this@MyReportComplaintActivity.findViewById<LinearLayout>(R.id.ll_deal_content).gone()
                    }
                    "2" -> {
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_status).text = "处理状态：处理中"
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_time).gone()
                        this@MyReportComplaintActivity.findViewById<LinearLayout>(R.id.ll_deal_content).gone()
                    }
                    "3" -> {
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_status).text = "处理状态：已处理"
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_time).visible()
                        this@MyReportComplaintActivity.findViewById<LinearLayout>(R.id.ll_deal_content).visible()
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_time).text = "处理时间：${addTime}"
                        this@MyReportComplaintActivity.findViewById<TextView>(R.id.tv_deal_content).text = handleContent
                    }
                }
                // The model's picture list goes to the `MultiView` as is, with nothing filtered.
                this@MyReportComplaintActivity.findViewById<MultiView>(R.id.multi_view).setImages(
                    pictures
                )
            }
        }
    }

    override fun initListener() {
        // The target screen follows the same `userType` check as the accent colour. Both screens
        // get the current `recruitId` and a fixed type of "3".
        findViewById<TextView>(R.id.tv_zp_title).click {
            if (app.userType=="1") {
                startActivity(Intent(this, QzGwCustomDetailActivity::class.java).putExtras("recruitId" to recruitId,"type" to "3"))
            }else{
                startActivity(Intent(this, GwZpCustomDetailActivity::class.java).putExtras("recruitId" to recruitId,"type" to "3"))
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.my_report_complaint_activity
    }
}
