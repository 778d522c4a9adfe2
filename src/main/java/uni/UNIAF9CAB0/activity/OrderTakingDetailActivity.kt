/*
 * Shows the detail of one taken order whose id comes from the launching intent's "orderId" extra.
 * initData attaches the schedule adapter, requests the order detail and observes the result.
 * initMonitor and onResume keep the membership flag current. initListener wires the click actions
 * and observes the cancel, settlement and complaint results. viewModel is lateinit, so
 * initViewModel must run before any of these touch it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ToOrderScheduleListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class OrderTakingDetailActivity : myBaseActivity() {
    /**
     * Reading this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel
    val mList: List<String> = ArrayList()
    /**
     * Read by row position from the list binders, so it must hold at least as many entries as the
     * list it backs.
     */
    internal val mPositionList = ArrayList<String>()
    internal val mWorkDescList = ArrayList<String>()
    var eLat = 0.0
    var eLng = 0.0
    /**
     * The lazy adapter keeps the list it held on first access, so reassigning this field
     * afterwards would not reach the adapter; mutate it in place instead.
     */
    internal var mScheduleList: MutableList<ToOrderDetailModel.ToOrderScheduleList> = arrayListOf()

    //几个列表的数据列表
    val adapter : ToOrderScheduleListAdapter by lazy{ToOrderScheduleListAdapter(mScheduleList)}
    internal var orderId : String = ""
    var userPhone : String = ""
    internal var userId : String = ""
    internal var recruitId : String = ""
    val hints = arrayOf("高德地图", "百度地图")
    var detailed : String = ""
    var isOpenZpMember : String = ""
    internal var complainOrderDialog : ComplainOrderDialog? = null

    override fun getLayoutID(): Int = R.layout.order_taking_detail_activity

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves orderId as "".
        orderId = extras?.getString("orderId")?:""
    }

    override fun initMonitor() {
        viewModel.memberNotData.observe(this, Observer {
            when(it){
                is  VmState.Loading ->{
                }
                is  VmState.Success ->{
                    // Any returned member id sets "1"; a null payload or null id clears it to "".
                    isOpenZpMember = if (it.data?.id == null) "" else "1"
                }
                is  VmState.Error -> {
                    // Empty error messages are not shown.
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
            }
        })
    }
    override fun initView() {
        setWhiteTitle("接单详情")

    }

    override fun initData() {
        //list 列表
        val jd_rv = findViewById<RecyclerView>(R.id.jd_rv)
        jd_rv.adapter = adapter
        // LiveData hands its latest value to a newly active observer, so registering after the
        // request still receives the result.
        viewModel.receivingJobDetail(orderId)
        viewModel.receivingJobDetailData.observe(this,OrderTakingDetailActivityInitDataInlinedVmObserverLoadingClosure(this,this))
    }

    override fun onResume() {
        // Runs on every resume, so membership is refreshed after returning from screens such as
        // PushEvaluateActivity.
        viewModel.memberNot()
        super.onResume()
    }
    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rr_phone).click(OrderTakingDetailActivityInitListenerClosure(this))
        findViewById<RelativeLayout>(R.id.rr_chat).click(OrderTakingDetailActivityInitListenerClosure2)
        //按右侧按钮文字执行取消、申诉或评价
        findViewById<LinearLayout>(R.id.ll_right).click {
            // The action depends on the text currently shown in tv_right; any other text does
            // nothing.
            when(findViewById<TextView>(R.id.tv_right).text.toString()){
                "取消" -> cancelOrder()
                "申诉" -> complainOrderDialog(orderId)
                "评价" -> startActivity(Intent(this,PushEvaluateActivity::class.java).putExtras("orderId" to orderId))
            }
        }

        findViewById<LinearLayout>(R.id.ll_left).click(OrderTakingDetailActivityInitListenerClosure4(this))

        findViewById<TextView>(R.id.tv_address_detail).click(OrderTakingDetailActivityInitListenerClosure5(this))

        // Results of cancelWorker, started from cancelOrder, arrive here.
        viewModel.cancelWorkerData.observe(this,OrderTakingDetailActivityInitListenerInlinedVmObserverLoadingClosure(this,this))
        viewModel.settlementUserData.observe(this,OrderTakingDetailActivityInitListenerInlinedVmObserverLoadingClosure2(this,this))
        viewModel.complainOrderData.observe(this,OrderTakingDetailActivityInitListenerInlinedVmObserverLoadingClosure3(this,this))
    }

    /**
     * The dialog is built once; later calls reuse it with the orderId it was first given.
     */
    fun complainOrderDialog(orderId : String) {
        if (complainOrderDialog == null) {
            complainOrderDialog = ComplainOrderDialog(this, viewModel,orderId)
        }
        complainOrderDialog?.show()


    }

    //取消
    fun cancelOrder(){
        MessageDialog.build().setTitle("提示").setMessage("确定取消吗？")
            .setOkButton("确认") { dialog, _ ->
                viewModel.cancelWorker(orderId)
                // The cancel request is issued first, then the dialog is closed explicitly.
                dialog.dismiss()
                false
            }.setCancelButton("取消").show()
    }

    override fun initViewModel() {
        // The provider scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
