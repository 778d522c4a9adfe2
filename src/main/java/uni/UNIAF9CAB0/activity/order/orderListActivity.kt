/*
 * Shows a paged list of the worker's orders, filtered by a horizontal row of status tabs, and lets
 * the user cancel, complain about, settle or review each order. Tab clicks, pull-to-refresh and
 * load-more only change type and pageNum and then call initData, which asks userViewModel for that
 * page and for agency info. Results come back through the LiveData observers registered in
 * initMonitor, which show toasts, toggle the loading dialog and reload page 1 after a successful
 * cancel or settlement. Item buttons act on each TorderModel according to its tradeStatus string.
 */
package uni.UNIAF9CAB0.activity.order

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MyEvaluateDetailActivity
import uni.UNIAF9CAB0.adapter.applyAdapter
import uni.UNIAF9CAB0.adapter.orderListactAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.TorderModel
import uni.UNIAF9CAB0.model.orderChineModel
import uni.UNIAF9CAB0.model.selectModel
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class orderListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {


    /**
     * Lateinit, so initViewModel must run before initMonitor, initData or any click handler
     * touches it.
     */
    internal lateinit var viewModel: userViewModel
    internal var complainOrderDialog: ComplainOrderDialog? = null
    internal var isCancer = false
    /**
     * Set to the index of the last clicked top tab.
     */
    var position: Int = 0
    /**
     * Status filter passed to getRecruitList. It starts at 1 to match the tab that is selected at
     * the start.
     */
    internal var type: Int = 1
    /**
     * One-based page number. Every reset to 1 is followed by initData.
     */
    var pageNum = 1

    /**
     * Each tab holds a label, the index that becomes type, and a selected flag. The indices run 1,
     * 2, 3, 4, 6, so type is never 5 from this row.
     */
    val mlist = mutableListOf(
        selectModel("已接单", 1, true),
        selectModel("已到达", 2),
        selectModel("工作中", 3),
        selectModel("待结算", 4),
        selectModel("已完成", 6)
    )
    val adapter: applyAdapter by lazy {
        applyAdapter(
            mlist,
            3,
            50f
        )
    }
    /**
     * Backing list for orderadapter. Each orderChineModel carries a torders list, whose rows are
     * served by orderadapter.adapter.
     */
    val mList: MutableList<orderChineModel> = ArrayList()
    val orderadapter: orderListactAdapter by lazy { orderListactAdapter(mList) }

    override fun initMonitor() {
        //关闭订单
        viewModel.cancelWorkerData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data?.apply {
                        // The cancel only counts as done when the response code is 200. Otherwise
                        // the server msg is shown and the list is left as it is.
                        if (it.data?.code == 200) {
                            showToast("取消成功")
                            pageNum = 1
                            initData()
                            viewModel.queryAgency()
                        } else {
                            showToast(msg)
                        }
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty error message gives no toast, but the loading dialog is still
                    // closed.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }

        //结算
        viewModel.settlementUserData.observe(this){
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    // Unlike the cancel observer, no response code is checked here. Any Success
                    // reloads page 1.
                    showToast("结算成功")
                    pageNum = 1
                    initData()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
        //获取我的报名列表
        viewModel.getRecruitListData.observe(this, OrderListActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this, this))

        //获取排班日期时间
        viewModel.scheduleRecordData.observe(this, OrderListActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))

        //投诉订单
        viewModel.complainOrderData.observe(this, OrderListActivityInitMonitorInlinedVmObserverLoadingClosure5(this, this))
        //商家拉取代理人信息
        viewModel.queryAgencyData.observe(this, OrderListActivityInitMonitorInlinedVmObserverLoadingClosure6(this, this))

    }


    override fun initView() {
        setWhiteTitle("接单进度")

        var mb = findViewById<RecyclerView>(R.id.top_rv)
        mb.setTopRv(adapter)

        findViewById<RecyclerView>(R.id.rv_list).adapter = orderadapter


        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)

    }

    override fun initData() {
        viewModel.getRecruitList(pageNum, type)
        viewModel.queryAgency()
    }

    override fun initListener() {
        // This id comes from the com.zbhlw.zyxsg R class, not this module's R, and the click check
        // below uses the same one.
        orderadapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.select_time)
        orderadapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as orderChineModel
            if (view.id == com.zbhlw.zyxsg.R.id.select_time) {
                // The schedule lookup uses only the first torders entry's orderId. An empty
                // torders list makes this index throw.
                viewModel.scheduleRecord((data.torders[0] as TorderModel).orderId)
            }
        }
        orderadapter.adapter.addChildClickViewIds(
            R.id.left_btn,
            R.id.right_btn
        )
        // Click handling for the inner per-order rows, which is separate from the outer adapter's
        // handler above.
        orderadapter.adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as TorderModel
            when (view.id) {
                // left button: cancel, complain or view the evaluation depending on the status
                R.id.left_btn -> {
                    // Statuses "1" and "2" ask for confirmation before cancelling. "3" and "4"
                    // open the complaint dialog. "5" opens the evaluation detail with commentId.
                    // Any other status ignores the click.
                    when (data.tradeStatus) {
                        "1" -> {
                            isCancer = false
                            MessageDialog.build()
                                .setTitle("提示")
                                .setMessage("确定取消吗？")
                                .setOkButton(
                                    "确认",
                                    { dialog, v ->
                                        viewModel.cancelWorker(data.orderId)
                                        // The confirm action sends the cancel request and then
                                        // closes the dialog explicitly. The result arrives later
                                        // through the cancelWorkerData observer.
                                        dialog.dismiss()
                                        false
                                    }).
                                setCancelButton("取消").show()
                        }
                        "2" -> {
                            isCancer = false
                            MessageDialog.build()
                                .setTitle("提示")
                                .setMessage("确定取消吗？")
                                .setOkButton(
                                    "确认",
                                    { dialog, v ->
                                        viewModel.cancelWorker(data.orderId)
                                        dialog.dismiss()
                                        false
                                    }).
                                setCancelButton("取消").show()
                        }

                        "3" -> {
                            complainOrderDialog(data.orderId)
                        }

                        "4" -> {
                            complainOrderDialog(data.orderId)
                        }

                        "5" -> {
                            startActivity(
                                Intent(this, MyEvaluateDetailActivity::class.java).putExtras(
                                    "comment_id" to data.commentId
                                )
                            )
                        }
                    }
                }
                // The right button only acts for status "4", where it requests settlement. Every
                // other status does nothing.
                R.id.right_btn -> when (data.tradeStatus) {

                    "4" -> {
                        viewModel.settlementUser(data.orderId)
                    }
                }
            }
        }
    }

    fun complainOrderDialog(orderId : String){
        // The dialog is built once with this activity's viewModel. Later calls reuse it and only
        // swap the order id, so one instance serves every complaint.
        if(complainOrderDialog==null){
            complainOrderDialog = ComplainOrderDialog(this, viewModel,orderId)
        }else{
            complainOrderDialog?.setOrderId(orderId)
        }
        complainOrderDialog?.show()
    }

    private fun RecyclerView.setTopRv(adapter: applyAdapter) {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        this.layoutManager = manager
        this.adapter = adapter
        // Clicking tab p stores it, takes its index as the new type, marks only that tab selected,
        // redraws the row and reloads from page 1. For example, clicking the fourth tab (p = 3,
        // "待结算") sets type to 4 and requests page 1 with type 4.
        adapter.setOnItemClickListener { _, _, p ->
            position = p
            val item = adapter.getItem(p) as selectModel
            type = item.index
            for (index in 0 until adapter.itemCount) {
                val model = adapter.getItem(index) as selectModel
                model.select = index == p
            }
            adapter.notifyDataSetChanged()
            pageNum = 1
            initData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh spinner is closed after a 200 ms delay, whatever the request's outcome.
        refreshLayout.finishRefresh(200)
        pageNum = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // More pages are requested only while fewer rows are loaded than total. For example, with
        // 20 rows loaded and total 35, pageNum goes to 2; with 35 loaded, the footer shows no more
        // data.
        if (orderadapter.data.size < total) {
            pageNum++
            initData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, so its LiveData outlives configuration changes
        // and the observers get the latest state again.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID(): Int {
        return R.layout.order_list_act
    }
}
