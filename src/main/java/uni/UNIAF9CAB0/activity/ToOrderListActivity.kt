/*
 * Shows a paged list of the orders the user has taken, fetched through userViewModel into a
 * ToOrderListAdapter inside a pull-to-refresh layout. The list request is driven by requestModel,
 * whose pageNum is shared by refresh, load-more, onResume and every reload after an action. Row
 * buttons cancel an order, move it to its next status through updateOrderStatusQz, open an
 * evaluation screen or open a ComplainOrderDialog. A successful status change or complaint resets
 * pageNum to 1 and reloads, and the list observer then replaces or extends mList and recomputes
 * hasMore.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zbhlw.zyxsg.R
import cody.bus.ElegantBus
import kotlinx.android.synthetic.main.to_order_list.*
import uni.UNIAF9CAB0.adapter.ToOrderListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.ToOrderListModel
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class ToOrderListActivity : myBaseActivity(),OnRefreshListener, OnLoadMoreListener {
    /**
     * Cached complaint dialog, kept together with complainOrderId so that it is reused only for
     * the same order.
     */
    private var complainOrderDialog:ComplainOrderDialog ?= null
    private var complainOrderId = ""

    private lateinit var viewModel: userViewModel
    private var mList = mutableListOf<ToOrderListModel.ToOrderListData>()
    /**
     * The adapter is built over mList, and each later setList call passes that same list back in.
     */
    private val adapter by lazy { ToOrderListAdapter(mList) }

    /**
     * Set on every row button click and posted on the bus once a status update succeeds.
     */
    var selectedRecruitId = ""

    /**
     * Becomes false once a page returns fewer rows than pageSize or returns no data, after which
     * load-more reports no more data instead of requesting.
     */
    private var hasMore = true

    /**
     * isCancer and isDelete are cleared before each row action and set true only inside a confirm
     * callback, so the success toast matches the action that was confirmed.
     */
    var isCancer = false

    var isDelete = false

    override fun initData() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setWhiteTitle("接单记录")

        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        rv_list.adapter = adapter

    }

    override fun initListener() {
        viewModel.toOrderListData.observe(this,{ result ->
            if (result is VmState.Success) {
                val data = result.data
                // Page 1 replaces the list and later pages append to it. For example, with
                // pageSize 10, a page of 7 rows sets hasMore to false.
                hasMore = if (data != null){
                    if (requestModel.pageNum != 1){
                        mList.addAll(data.list)
                        adapter.setList(mList)
                    }else{
                        mList.clear()
                        mList.addAll(data.list)
                        adapter.setList(mList)
                    }
                    data.list.size >= requestModel.pageSize
                }else{
                    false
                }
            } else if (result is VmState.Error) {
                // Undoes the increment from onLoadMore so that the next load-more asks for the
                // same page again, for example 3 falls back to 2. Page 1 is never lowered.
                if (requestModel.pageNum > 1) requestModel.pageNum -= 1
                if (result.error.errorMsg != "") showToast(result.error.errorMsg)
            } else {
                // Loading state: nothing to stop yet
                return@observe
            }

            // Reached only for Success and Error, so the refresh spinner and state layout are
            // finished once per completed request.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })

        viewModel.updateOrderStatusQzData.observe(this,{ result ->
            when (result) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // Notifies listeners on the "updateQzSingleData" channel which recruit's order
                    // changed.
                    ElegantBus.getDefault("updateQzSingleData").post(selectedRecruitId)
                    if (isCancer || isDelete){
                        if (isCancer){
                            showToast("取消成功")
                        } else {
                            showToast("删除成功")
                        }
                    }

                    // The list reloads from the first page so that the changed row shows its new
                    // status.
                    requestModel.pageNum = 1
                    requestData()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (result.error.errorMsg != "") showToast(result.error.errorMsg)
                    dismissLoadingDialog()
                }
                else -> {}
            }
        })

        // Only these two child views reach the child click listener below.
        adapter.addChildClickViewIds(R.id.rr_cancer,R.id.rr_accept)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ToOrderListModel.ToOrderListData

            selectedRecruitId = item.recruitId

            // rr_cancer asks for confirmation and then requests status "7". rr_accept picks its
            // action from the current status.
            when (view.id) {
                R.id.rr_cancer ->{
                    //取消订单
                    isCancer = false
                    isDelete = false
                    MessageDialog.build()
                        .setTitle("提示")
                        .setMessage("确定取消吗？")
                        .setOkButton("确认") { dialog: MessageDialog, v: View? ->
                            isCancer = true
                            viewModel.updateOrderStatusQz(item.orderId,item.recruitId,"7","取消订单")
                            dialog.dismiss()
                            false
                        }
                        .setCancelButton("取消")
                        .show()
                }
                R.id.rr_accept ->{
                    isCancer = false
                    isDelete = false
                    // The next step depends on the order's current status
                    when(item.orderStatus){
                        "1" ->{
                            viewModel.updateOrderStatusQz(item.orderId,item.recruitId,"2","确认到达")
                        }
                        "2" ->{
                            viewModel.updateOrderStatusQz(item.orderId,item.recruitId,"3","开始工作")
                        }
                        "3" ->{
                            viewModel.updateOrderStatusQz(item.orderId,item.recruitId,"6","工作完成")
                        }
                        "4" ->{
                            complainOrderDialog(item.orderId)
                        }
                        "5" ->{
                            //评价
                            startActivity(Intent(this, PushEvaluateQzActivity::class.java).putExtras("orderId" to item.orderId))
                        }
                        "6" ->{
                            //申诉
                            complainOrderDialog(item.orderId)
                        }
                        "7" ->{
                            //删除
                            MessageDialog.build()
                                .setTitle("提示")
                                .setMessage("确定删除订单吗？")
                                .setOkButton("确认") { dialog: MessageDialog, v: View? ->
                                    isDelete = true
                                    // Sets status "9" only after the user confirms, with isDelete
                                    // already set so that the success toast reads as a deletion.
                                    viewModel.updateOrderStatusQz(item.orderId,item.recruitId,"9","删除订单")
                                    dialog.dismiss()
                                    false
                                }
                                .setCancelButton("取消")
                                .show()
                        }
                        "8" ->{
                            complainOrderDialog(item.orderId)
                        }
                    }



                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ToOrderListModel.ToOrderListData
        }

        viewModel.complainOrderData.observe(this,{ result ->
            when (result) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    showToast("申诉提交成功")
                    // After a complaint succeeds, the list reloads from page 1 and the cached
                    // dialog is dismissed.
                    requestModel.pageNum = 1
                    requestData()
                    if (complainOrderDialog != null){
                        complainOrderDialog?.dismiss()
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (result.error.errorMsg != "") showToast(result.error.errorMsg)
                    dismissLoadingDialog()
                }
                else -> {}
            }
        })

    }

    fun complainOrderDialog(orderId:String){
        // Builds a new dialog when none exists yet or when the order differs from the cached one.
        // Otherwise the existing instance is shown again.
        if (complainOrderDialog == null || complainOrderId != orderId){
            complainOrderDialog = ComplainOrderDialog(this, viewModel, orderId)
            complainOrderId = orderId
        }
        complainOrderDialog?.show()

    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLayoutID(): Int {
        return uni.UNIAF9CAB0.R.layout.to_order_list
    }

    override fun initMonitor() {

    }

    /**
     * Reloads from page 1 every time the screen returns to the foreground, for example after
     * coming back from PushEvaluateQzActivity.
     */
    override fun onResume() {
        requestModel.pageNum = 1
        requestData()
        super.onResume()
    }

    internal fun requestData(){
        // The result arrives asynchronously through the toOrderListData observer registered in
        // initListener.
        viewModel.toOrderList(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum is raised before the request, and the error branch of the list observer lowers
        // it again if the request fails.
        if (hasMore) {
            requestModel.pageNum += 1
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Created lazily on first access, and the same instance is reused by every request and
     * observer for the lifetime of the activity.
     */
    internal val requestModel by lazy {
        CollectQzPageRequestModel()
    }
}
