/*
 * Shows the orders taken under one recruitment id and reloads them on every resume, on
 * pull-to-refresh and after a settlement succeeds. Row buttons either start cancel, settlement or
 * complaint requests on the view model, or open the evaluation or detail screen. Each request's
 * outcome comes back as Loading, Success or Error states on LiveData that initMonitor observes.
 * mList backs the adapter and its contents are replaced after every successful load. viewModel
 * must be set in initViewModel before any refresh, resume or observer code touches it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.OrderTakingListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ReceiveJobListModel
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

//接单列表
class OrderTakingListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Reading this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel

    /**
     * This list is shared with the adapter and also handed to stopLoad after every list result.
     */
    val mList = mutableListOf<ReceiveJobListModel.Order>()

    /**
     * Lazy, so the adapter is built on first use and wraps mList.
     */
    private val adapter: OrderTakingListAdapter by lazy { OrderTakingListAdapter(mList) }

    /**
     * 传递过来的参数
     */
    private var recruitId: String = ""
    /**
     * Holds the whole last successful list response.
     */
    private var responseModel: ReceiveJobListModel? = null
    /**
     * Only the most recently opened complaint dialog is kept, so the complaint success observer
     * dismisses that one.
     */
    private var complainOrderDialog: ComplainOrderDialog? = null
    /**
     * Row index of the order whose cancel was last confirmed; the cancelWorkerData observer
     * removes that row. Starts at 0.
     */
    private var cancelPosition: Int = 0
    private var jsPosition: Int = 0

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves an empty string, which is then sent as is to
        // receivingJobList.
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun getLayoutID(): Int = R.layout.order_taking_list_activity

    override fun initView() {
        setWhiteTitle("接单列表")
        // Pulling down calls onRefresh.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The result arrives on receivingJobListData, whose observer ends the refresh through
        // stopLoad.
        viewModel.receivingJobList(recruitId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Because the list reloads on every resume, coming back from the evaluation or detail
        // screen shows a fresh list.
        viewModel.receivingJobList(recruitId)
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, and the same instance is passed to
        // ComplainOrderDialog.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        adapter.run {
            // Only taps on these three child views reach the child click listener below.
            addChildClickViewIds(com.zensatra.base.R.id.tv_cancel, com.zbhlw.zyxsg.R.id.rr_chat, com.zbhlw.zyxsg.R.id.rr_js)//需要添加点击事件的控件id
            setOnItemChildClickListener { adapter, view, i ->
                val item = adapter.getItem(i) as ReceiveJobListModel.Order
                when (view.id) {
                    com.zbhlw.zyxsg.R.id.rr_chat -> {
                        showToast("聊天功能暂未开放")
                    }
                    com.zbhlw.zyxsg.R.id.rr_js -> {
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("是否结算？")
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
                                    jsPosition = i
                                    // The order is read again by index when the user confirms, not
                                    // when the dialog opens.
                                    viewModel.settlementUser((adapter.getItem(i) as ReceiveJobListModel.Order).orderId!!)
                                    baseDialog!!.dismiss()
                                    return false
                                }
                            }).setCancelButton("取消").show()
                    }
                    com.zensatra.base.R.id.tv_cancel -> {
                        // A null tradeStatus does nothing. "1" or "2" asks to confirm a cancel,
                        // "3" or "4" opens a complaint dialog, "5" opens the evaluation screen,
                        // and any other value is ignored.
                        item.tradeStatus?.let {
                            when (it) {
                                "1" -> {
                                    cancelOrder(i)
                                }
                                "2" -> {
                                    cancelOrder(i)
                                }
                                "3" -> {
                                    complainOrderDialog(item.orderId!!)
                                }
                                "4" -> {
                                    complainOrderDialog(item.orderId!!)
                                }
                                "5" -> {
                                    startActivity(
                                        Intent(this@OrderTakingListActivity, PushEvaluateActivity::class.java)
                                            .putExtras("orderId" to item.orderId!!)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // A tap elsewhere on the row opens the detail screen; orderId is passed without a null
            // check here.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as ReceiveJobListModel.Order
                startActivity(
                    Intent(this@OrderTakingListActivity, OrderTakingDetailActivity::class.java)
                        .putExtras("orderId" to item.orderId)
                )
            }
        }
    }

    override fun initMonitor() {
        viewModel.receivingJobListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    // This returns early and skips stopLoad, so the refresh indicator keeps
                    // running until Success or Error arrives.
                    return@Observer
                }
                is VmState.Success -> {
                    it.data?.let { data ->
                        responseModel = data
                        // The contents are cleared and refilled in place, so mList stays the same
                        // object the adapter was built with.
                        mList.clear()
                        mList.addAll(data.orderList)
                        adapter.setList(mList)
                        adapter.recruitPositionName = data.recruitPositionName
                    }
                }
                is VmState.Error -> {
                    // Empty error messages are not shown.
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                }
            }
            // This runs after Error and after Success, including a Success whose data is null.
            stopLoad(
                mList,
                adapter,
                findViewById<StateLayout>(R.id.stateLayout),
                findViewById<SmartRefreshLayout>(R.id.srl_content)
            )
        })
        viewModel.cancelWorkerData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data?.let { data ->
                        if (data.code == 200) {
                            showToast("取消成功")
                            // Removes the row recorded when the cancel was confirmed. For example,
                            // confirming on row 2 sets cancelPosition to 2, and a response with
                            // code 200 removes row 2. Any other code shows the server msg and
                            // leaves the list as it is.
                            adapter.remove(adapter.getItem(cancelPosition) as ReceiveJobListModel.Order)
                        } else {
                            showToast(data.msg)
                        }
                    }
                    // The loading dialog closes even when data is null.
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
        viewModel.settlementUserData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("结算成功")
                    // The list is fetched again instead of the row being changed locally.
                    viewModel.receivingJobList(recruitId)
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
        viewModel.complainOrderData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("申诉提交成功")
                    // Closes only the dialog that was stored last.
                    complainOrderDialog?.dismiss()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    private fun complainOrderDialog(orderId: String) {
        // 每个订单使用自己的申诉弹窗
        complainOrderDialog = ComplainOrderDialog(this, viewModel, orderId)
        complainOrderDialog?.show()
    }

    //取消订单弹窗
    private fun cancelOrder(position: Int) {
        MessageDialog.build()
            .setTitle("提示")
            .setMessage("确定取消吗？")
            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
                    // The index is stored before the request is sent, so the cancel observer can
                    // find the row when the reply comes.
                    cancelPosition = position
                    val item = adapter.getItem(position) as ReceiveJobListModel.Order
                    viewModel.cancelWorker(item.orderId!!)
                    baseDialog!!.dismiss()
                    return false
                }
            }).setCancelButton("取消")
            .show()
    }
}
