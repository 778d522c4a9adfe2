/*
 * Shows one appointment order passed in by Intent extras and lets the user cancel, settle or rate
 * it. getBundleExtras fills model and mprice, and initData copies them into the views and picks
 * the action label from trade_status. The click handlers in initListener read that label back to
 * decide which dataViewModel call or screen to start. initMonitor observes both request results
 * and closes the screen with "type" to 1 on success.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.transactionNeed
import uni.UNIAF9CAB0.viewModel.dataViewModel

class outApponintementDetailsActivity : myBaseActivity() {

    /**
     * Stays null when the "model" extra is missing; then initData leaves every view as laid out
     * and both actions send order id 0.
     */
    var model: transactionNeed? = null
    /**
     * The price comes as its own extra and is shown unchanged; an absent extra becomes an empty
     * string.
     */
    private var mprice:String=""

    /**
     * Assigned in initViewModel; reading it before that throws, as with any unset lateinit
     * property.
     */
    lateinit var viewModel: dataViewModel

    override fun getBundleExtras(extras: Bundle?) {
        extras?.run {
            model = getParcelable("model")
            mprice=getString("price")?:""
        }
    }

    override fun initView() {
        setWhiteTitle("需求预约详情")

    }

    override fun initData() {

        model?.let {
            findViewById<TextView>(R.id.title_name).text=it.recruit_title
            findViewById<TextView>(R.id.price).text="$mprice"
            findViewById<TextView>(R.id.qz).text=it.recruit_knot
            findViewById<TextView>(R.id.jy).text=it.position_name

            findViewById<RadiusImageView>(R.id.work_img).apply {
                loadImg(it.user_head_portrait,R.mipmap.logo)
            }

            findViewById<TextView>(R.id.name).text=it.user_name+" "+it.user_phone
            findViewById<TextView>(R.id.status_hint).text="预约状态："+it.trade_status
            findViewById<TextView>(R.id.address_hint).text="预约地址："+it.work_address
            findViewById<TextView>(R.id.time_hint).text="预约时间："+it.start_time
            findViewById<TextView>(R.id.content).text=it.remarks



            // Both rating statuses also reveal the cancel area, the in-progress status only
            // relabels the button, and any other status hides button_view entirely.
            when(it.trade_status){
                "待评价"->{
                    findViewById<TextView>(R.id.ok_hint).text="立即评价"
                    findViewById<LinearLayout>(R.id.pull_cancel).visible()
                }
                "进行中"->{
                    findViewById<TextView>(R.id.ok_hint).text="立即结算"
                }
                "带需求方评价"->{
                    findViewById<TextView>(R.id.ok_hint).text="立即评价"
                    findViewById<LinearLayout>(R.id.pull_cancel).visible()
                }
                else->{
                    findViewById<LinearLayout>(R.id.button_view).gone()
                }
            }
        }
    }

    override fun initListener() {

        findViewById<LinearLayout>(R.id.pull_cancel).click {
            // A null model or order_id sends 0 as the order id.
            viewModel.putTransactionCancel(model?.order_id?:0)
        }
        findViewById<LinearLayout>(R.id.pull_evaluate).click {
            // The action is chosen by the label text written in initData, so the strings there and
            // here must match; any other text makes the click do nothing.
            val st=findViewById<TextView>(R.id.ok_hint).text.toString().trim()

           when(st){
               "立即评价"->{
                   ActivityMessenger.startActivityForResult<goEvaluateActivity>(
                       this,
                       "name" to model?.user_name,
                       "userHeadPortrait" to model?.user_head_portrait,
                       "orderId" to model?.order_id
                   ) {
                       // A null result means the rating screen returned without data, so this
                       // screen stays open.
                       if (it!=null){
                           finish("type" to 1)
                       }
                   }



               }
               "立即结算"->{
                   viewModel.settlement(model?.order_id?:0)

               }


           }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.out_apponintement_details_activity
    }

    override fun initViewModel() {
        viewModel=ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun initMonitor() {

        // Cancel and settlement results are handled the same way: a loading dialog while pending,
        // closing with "type" to 1 on success, and on failure a toast only when the message is
        // non-empty.
        viewModel.putTransactionData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data
                    finish("type" to 1)

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        it.error.errorMsg.showToast()
                    }
                    dismissLoadingDialog()
                }

                else -> {}
            }

        }
        viewModel.settlementData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data
                    finish("type" to 1)

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        it.error.errorMsg.showToast()
                    }
                    dismissLoadingDialog()
                }

                else -> {}
            }

        }
    }
}
