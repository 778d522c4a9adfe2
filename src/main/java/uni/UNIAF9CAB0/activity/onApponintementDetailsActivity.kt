/*
 * Shows one appointment order passed in through the launching Intent and lets the user cancel,
 * settle or review it. getBundleExtras reads the order and price, initData fills the views and
 * picks the action button from trade_status, and initListener sends the chosen action either to
 * the view model or to goEvaluateActivity. initMonitor watches two view-model results: loading
 * shows a dialog, success closes this screen returning type 1, and an error shows its message.
 * viewModel is lateinit, so initViewModel must run before initMonitor or any click handler touches
 * it.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivityForResult
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.onAppointment
import uni.UNIAF9CAB0.viewModel.dataViewModel

class onApponintementDetailsActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel
    /**
     * Null when the extras lack "model"; initData then leaves every view with its layout content.
     */
    private var model: onAppointment? = null
    /**
     * Falls back to an empty string when no "price" extra is given, so the price view shows blank
     * instead of null.
     */
    private var mprice: String = ""
    override fun getBundleExtras(extras: Bundle?)
    {
        model=extras?.getParcelable<onAppointment?>("model")
        mprice=extras?.getString("price")?:""
    }
    override fun initMonitor() {

        // Success finishes the screen with "type" to 1 so the caller can tell the order changed;
        // an empty error message is not toasted, but the dialog is still dismissed.
        viewModel.putTransactionData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data
                    finish("type" to 1)
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
                else -> {}
            }

        })
        // Handled the same way as the transaction result, so a successful settlement also closes
        // the screen with type 1.
        viewModel.settlementData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data
                    finish("type" to 1)
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
                else -> {}
            }

        })
    }

    override fun initView() {
        setWhiteTitle("服务预约详情")
    }

    override fun initData() {
        model?.run {
         findViewById<TextView>(R.id.title_name).text = recruit_title//招聘名称
         findViewById<TextView>(R.id.price).text = mprice//薪资
         findViewById<TextView>(R.id.qz).text = recruit_knot
         findViewById<TextView>(R.id.jy).text = position_name
         findViewById<RadiusImageView>(R.id.work_img).loadImg(user_head_portrait, R.mipmap.logo)
         findViewById<TextView>(R.id.name).text = "${user_name} ${user_phone}"
         findViewById<TextView>(R.id.status_hint).text = "预约状态：${trade_status}"
         findViewById<TextView>(R.id.address_hint).text = "预约地址：${work_address}"
         findViewById<TextView>(R.id.time_hint).text = "预约时间：${start_time}"
         findViewById<TextView>(R.id.content).text = remarks
            // The ok_hint text set here is what the pull_evaluate click handler later switches on;
            // for example "进行中" gives "立即结算", which routes to settlement. Only "待评价" reveals
            // pull_cancel, and any other status hides the whole button_view.
            when(trade_status){
                "待评价"->{
                    findViewById<TextView>(R.id.ok_hint).text = "立即评价"
                    findViewById<LinearLayout>(R.id.pull_cancel).visible()
                }
                "进行中"->{
                    findViewById<TextView>(R.id.ok_hint).text = "立即结算"
                }
                else->{
                    findViewById<LinearLayout>(R.id.button_view).gone()
                }
            }
        }



    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.pull_cancel).click {
            // A missing model or order_id sends 0 as the order id.
            viewModel.putTransactionCancel(model?.order_id?:0)
        }
        findViewById<LinearLayout>(R.id.pull_evaluate).click {
          // Dispatch is by the label initData wrote, so any other label makes the click do
          // nothing.
          when(findViewById<TextView>(R.id.ok_hint).text.toString().trim() ){
              "立即结算"->{
                  viewModel.settlement(model?.order_id?:0)
              }
              "立即评价"->{
                  startActivityForResult<goEvaluateActivity>(
                      "name" to model?.user_name,
                      "userHeadPortrait" to model?.user_head_portrait,
                      "orderId" to model?.order_id
                      ){
                      // Only a non-null result from the review screen closes this one, passing
                      // type 1 back; a null result leaves it open.
                      if(it!=null)
                          finish("type" to 1)

                  }
              }
          }
        }
    }

    override fun getLayoutID(): Int = R.layout.out_apponintement_details_activity

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

}
