/*
 * Shows one category of to-do orders, chosen by the integer "type" extra, as a paged list with
 * pull-to-refresh and load-more, and puts that category's count in the title. Each reload resets
 * pageNum to 1 and calls requestData and queryAgency on the shared userViewModel; initMonitor
 * observes the view model's streams and updates the list, the title and the stored phone. Row
 * buttons send an action code through the adapter's item listener, which opens a confirmation or
 * form dialog whose button calls the matching view-model method. That method's result comes back
 * through a stream observed in initMonitor. viewModel is lateinit, so initViewModel must run
 * before any other method touches it.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.wait_detail_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.WaitDetailListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.WaitDetailModel
import uni.UNIAF9CAB0.utils.IsSetSkill
import uni.UNIAF9CAB0.view.AgreeEnrollDialog
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class WaitDetailActivity : myBaseActivity(),OnRefreshListener,OnLoadMoreListener{
    /**
     * Category sent with every list request and used to pick the title count; the title switch
     * handles 1 to 5 and 10.
     */
    internal var type = 1;
    /**
     * Backing list that the adapter is built on, so changing an item's flags here and calling
     * setList redraws the row.
     */
    val mList: MutableList<WaitDetailModel.WaitItemBean> = mutableListOf()
    internal val adapter by lazy { WaitDetailListAdapter(mList); }
    /**
     * Checked by onLoadMore; while true a pull asks for the next page, otherwise the footer shows
     * no more data.
     */
    internal var hasMore = true
    internal var pageNum = 1
    /**
     * Fixed page size, so page 3 asks for items 11 to 15.
     */
    internal var pageSize = 5
    internal lateinit var viewModel: userViewModel
    /**
     * Filled from the current user's data and handed to the enroll dialog; it stays empty until
     * that data arrives or when the phone is null.
     */
    internal var userPhone = ""

    internal var complainOrderDialog: ComplainOrderDialog? = null
    internal var startEnrollDialog: AgreeEnrollDialog? = null

    override fun getLayoutID(): Int {
        return R.layout.wait_detail_activity

    }

    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getInt gives 0 when the key is missing, so the default of 1 applies only when
        // there are no extras at all; a type of 0 matches no title case.
        type = extras?.getInt("type") ?: 1
    }

    override fun initView() {
        setWhiteTitle("待办")

        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // The adapter must be attached before the first page arrives so the list observer has a
        // view to fill.
        rv_list.adapter = adapter
        requestData()

        viewModel.getMyUser()
    }

    override fun onResume() {
        // Coming back from another screen, such as evaluation or details, reloads from the first
        // page and refreshes the counts.
        pageNum = 1
        requestData()
        viewModel.queryAgency()
        super.onResume()
    }

    override fun initMonitor() {
        viewModel.cancelWorkerData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data?.apply {
                        if (code == 200) {
                            showToast("取消成功")
                            // After a successful cancel, the list and counts are rebuilt from page
                            // 1 so the cancelled order drops out.
                            pageNum = 1
                            requestData()
                            viewModel.queryAgency()
                        } else {
                            showToast(msg)
                        }
                    }
                    // The loading dialog is closed on both success and failure, whatever the
                    // response code.
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty error message shows no toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }

        // Complaint, settlement, list-page and enroll results are handled by separate observer
        // objects that receive this activity.
        viewModel.complainOrderData.observe(this, WaitDetailActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))

        viewModel.settlementUserData.observe(this, WaitDetailActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))

        viewModel.agencyListData.observe(this, WaitDetailActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this, this))

        viewModel.queryAgencyData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    it.data?.apply {
                        // Only the counter matching this screen's category is shown. For example,
                        // type 4 with toBeSettled = 3 puts 3 in the coloured span after the label.
                        // Other type values leave the title unchanged.
                        when (type) {
                            1 -> {
                                titleBar.getTitleView().text = Html.fromHtml("待办·<font color=\"#FF4734\">已接单$receivedOrders</font>")
                            }
                            2 -> {
                                titleBar.getTitleView().text = Html.fromHtml("待办·<font color=\"#FF4734\">已到达$arrived</font>")
                            }
                            3 -> {
                                titleBar.getTitleView().text = Html.fromHtml("待办·<font color=\"#FF4734\">工作中$atWork</font>")
                            }
                            4 -> {
                                titleBar.getTitleView().text = Html.fromHtml("待办·<font color=\"#FF4734\">待结算$toBeSettled</font>")
                            }
                            5 -> {
                                titleBar.getTitleView().text = Html.fromHtml("待办·<font color=\"#FF4734\">待评价$toBeEvaluated</font>")
                            }
                            10 -> {
                                titleBar.getTitleView().text = Html.fromHtml("待办·<font color=\"#FF4734\">已报名$registered</font>")
                            }
                        }
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }

        viewModel.agreeEnrollData.observe(this, WaitDetailActivityInitMonitorInlinedVmObserverLoadingClosure5(this, this))

        viewModel.myUserData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    it.data?.apply {
                        userPhone = user_phone ?: ""
                    }
                }
                is VmState.Error -> {// 错误提示
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
    }

    override fun initListener() {
        //刷新接单列表
        ElegantBus.getDefault("updateZpEvaluate").observe(this, object : ObserverWrapper<Any?>() {
            override fun onChanged(value: Any?) {
                pageNum = 1
                requestData()
                viewModel.queryAgency()
            }
        })

        adapter.addChildClickViewIds(R.id.tv_open_detail)
        adapter.setOnItemChildClickListener( object : OnItemChildClickListener {
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position comes from the adapter and indexes mList, which the adapter is built
                // on.
                val item = mList[position]
                when (view.id) {
                    R.id.tv_open_detail -> {
                        // Flipping isCloseMore and resetting the same list makes the row redraw
                        // collapsed or expanded.
                        item.isCloseMore = !item.isCloseMore
                        adapter.setList(mList)
                    }
                }
            }
        })

        // Inside this lambda, type is the row's action code string and shadows the activity's
        // category field. Codes other than "1" to "7" do nothing.
        adapter.setWaitItemListener { type, orderId, userId ->
            when (type) {
                "1" -> {
                    cancelOrder(orderId)
                }
                "2" -> {
                    complainOrderDialog(orderId)
                }
                "3" -> {
                    detailOrder(orderId)
                }
                "4" -> {
                    startActivity<PushEvaluateActivity>("orderId" to orderId)
                }
                "5" -> {
                    agreeBm(orderId)
                }
                "6" -> {
                    refuseBm(orderId)
                }
                  "7"->{
                    // Gets the activity and the row's userId.
                    IsSetSkill.goSkillActivity(this,userId)
                }
            }
        }

        adapter.setGoActivityItemListener {
            startActivity<applyDetailsActivity>("orderId" to it)
        }

    }

    internal fun requestData() {
        // The result is delivered through agencyListData, not returned here.
        viewModel.agencyList(pageNum, pageSize,type)
    }

    /**
     * Pull-to-refresh: start again at page 1 and also refresh the title counts.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        requestData()
        viewModel.queryAgency()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // The page number goes up before the request, so the request asks for the next page.
            // For example, from page 2 it asks for page 3.
            pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    private fun cancelOrder(orderId:String){
        MessageDialog.build()
            .setTitle("提示")
            .setMessage("确定取消吗？")
            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                    // The outcome is handled by the cancelWorkerData observer, which reloads on
                    // code 200.
                    viewModel.cancelWorker(orderId)

                    baseDialog.dismiss()
                    return false
                }
            })
            .setCancelButton("取消")
            .show()
    }

    private fun complainOrderDialog(orderId:String){ //投诉
        // A new dialog is built for each tap with the view model and order id; the field keeps
        // only the latest one.
        complainOrderDialog = ComplainOrderDialog(this,viewModel,orderId)
        complainOrderDialog!!.show()
    }

    private fun detailOrder(orderId:String){ //去结算
        MessageDialog.build()
            .setTitle("提示")
            .setMessage("是否结算？")
            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                    // The settlement result comes back through settlementUserData.
                    viewModel.settlementUser(orderId)

                    baseDialog.dismiss()
                    return false
                }
            })
            .setCancelButton("取消")
            .show()
    }

    private fun agreeBm(orderId:String){ //同意报名
        // Accepting sends action "1" with the phone and WeChat values entered in the dialog;
        // closing without saving sends nothing.
        startEnrollDialog = AgreeEnrollDialog(mContext, userPhone, onSave = { phoneNum, wechatNum ->
            viewModel.agreeEnroll("1", orderId, phoneNum, wechatNum)
        }, onClose = {})
        startEnrollDialog!!.show()
    }

    private fun refuseBm(orderId:String){ //拒绝报名
        MessageDialog.build()
            .setTitle("提示")
            .setMessage("是否拒绝报名？")
            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                    // Refusing reuses the enroll call with action "2" and empty contact fields;
                    // the result also comes back through agreeEnrollData.
                    viewModel.agreeEnroll("2", orderId, "","")
                    baseDialog.dismiss()
                    return false
                }
            })
            .setCancelButton("取消")
            .show()
    }

    override fun initViewModel() {
        // The provider scopes the view model to this activity, so its streams and loaded data
        // survive configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
