/*
 * Shows a status-filtered list of orders with three tabs on top, pull-to-refresh and load-more
 * paging. initData asks the view model for one page of the list for the current pageNum and type,
 * and also for the tab counts. The observers in initMonitor apply the results: page 1 replaces the
 * list, later pages append to it, and a failed page rolls pageNum back. Tab clicks, refresh and
 * load-more all change pageNum or type and then call initData again. Button taps on nested order
 * items send cancel or agree requests, or open applyListActivity.
 */
package uni.UNIAF9CAB0.activity.apply

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.apply_list_act.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.applyListActivity
import uni.UNIAF9CAB0.adapter.applyAdapter
import uni.UNIAF9CAB0.adapter.orderListactAdapter2
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.TorderModel
import uni.UNIAF9CAB0.model.orderChineModel
import uni.UNIAF9CAB0.model.selectModel
import uni.UNIAF9CAB0.view.AgreeEnrollDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * @desc   :报名进度
 */
class myApplyListActivity : myBaseActivity(),
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Tabs in display order, with the first one selected at start. The queryAgency observer writes
     * counts by fixed index 0, 1 and 2, so reordering these entries changes which count lands on
     * which tab.
     */
    internal val mlist: MutableList<selectModel> = mutableListOf(
        selectModel("已报名", 10, true),
        selectModel("报名成功", 12),
        selectModel("已拒绝", 11)

    )
    /**
     * Shares mlist by reference, so changing a tab's isSelect or count and then calling
     * notifyDataSetChanged is enough to redraw it.
     */
    internal val adapter: applyAdapter by lazy {
        applyAdapter(mlist, 2, 115f)
    }
    /**
     * Backing list for orderadapter. It differs from the tab list mlist only by the letter case of
     * its name.
     */
    internal val mList: MutableList<orderChineModel> = mutableListOf()
    internal val orderadapter: orderListactAdapter2 by lazy {
        orderListactAdapter2(mList)
    }
    internal var startEnrollDialog: AgreeEnrollDialog? = null
    /**
     * Status filter sent with every list request. It starts at 10, the same number given to the
     * initially selected first tab.
     */
    internal var type = 10
    internal lateinit var viewModel: userViewModel
    /**
     * Index of the selected tab. It is set only by tab clicks.
     */
    internal var position = 0
    /**
     * Page counter, starting at 1. It is reset to 1 by refresh and by tab clicks, raised by
     * load-more, and lowered again when a later page fails.
     */
    var pageNum = 1
    internal var userPhone = ""

    override fun initMonitor() {
        viewModel.getRecruitListData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val data = it.data
                    // total is what onLoadMore compares against to decide whether another page
                    // exists.
                    total = data?.total ?: 0
                    // For example, with pageNum 2 the new items are appended after page 1. With
                    // pageNum 1 the list is cleared and refilled, so old rows from another tab do
                    // not remain.
                    if (pageNum != 1) {
                        mList.addAll(data?.list ?: arrayListOf())
                        orderadapter.notifyDataSetChanged()
                    } else {
                        //刷新 设置数据
                        mList.clear()
                        mList.addAll(data?.list ?: arrayListOf())
                        orderadapter.setList(data?.list ?: arrayListOf())
                    }
                    val size = data?.list?.size ?: 0
                    if (size > 0) {
                        mlist[position].count
                    }
                    dismissLoadingDialog()
                    stopLoad(mList, orderadapter, stateLayout, srl_content)
                }
                is VmState.Error -> {
                    // Undoes the load-more increment so the same page is requested again next
                    // time. For example, if page 3 fails, pageNum goes back to 2 and the next
                    // load-more asks for 3 again.
                    if (pageNum > 1) pageNum--
                    LogUtils.v("xxx", it.error.errorMsg)
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                    stopLoad(mList, orderadapter, stateLayout, srl_content)
                }
            }
        }
        viewModel.queryAgencyData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val data = it.data
                    // The tab order is fixed here: registered counts go to index 0, successful
                    // ones to index 1 and failed ones to index 2. Missing values show as 0.
                    mlist[0].count = data?.registered ?: 0
                    mlist[1].count = data?.registrationSuccess ?: 0
                    mlist[2].count = data?.registrationFail ?: 0
                    adapter.notifyDataSetChanged()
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
        viewModel.myUserData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    it.data?.apply {
                        // Cached so the agree dialog can be prefilled with this number. It stays
                        // empty if the user data has none.
                        userPhone = user_phone ?: ""
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
        // Responses to agree, cancel and schedule requests are handled by separate observer
        // objects that receive this activity.
        viewModel.agreeEnrollData.observe(this, MyApplyListActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))

        viewModel.cancelDeleteOrderData.observe(this, MyApplyListActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))
        viewModel.scheduleRecordData.observe(this, MyApplyListActivityInitMonitorInlinedVmObserverLoadingClosure5(this, this))
    }

    override fun initView() {
        setWhiteTitle("报名进度")
        setTopRv(top_rv, adapter)
        rv_list.adapter =orderadapter
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        // Requested once per screen setup. agreeBm uses whatever userPhone holds at the moment a
        // button is tapped.
        viewModel.getMyUser()
    }

    override fun initData() {
        viewModel.getRecruitList(pageNum,type)
        // Runs on every initData call, so the tab counts refresh on page load, tab switch, refresh
        // and load-more.
        viewModel.queryAgency()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.apply_list_act
    }

    override fun initListener() {
        /**
         * 申请列表1
         */
        orderadapter.apply {
            // The outer list item's select_time view requests the schedule record using the
            // orderId of the item's first torders entry.
            addChildClickViewIds(com.zbhlw.zyxsg.R.id.select_time)
            setOnItemChildClickListener { adapter, view, position ->
                val model = adapter.getItem(position) as orderChineModel
                when (view.id) {
                    com.zbhlw.zyxsg.R.id.select_time -> {
                        viewModel.scheduleRecord(model.torders[0].orderId)
                    }
                }
            }
        }
        /**
         * 申请列表1
         */
        orderadapter.adapter.apply {
            // Buttons on the nested order rows. Each action is chosen by tradeStatus, and any
            // status not listed does nothing.
            addChildClickViewIds(R.id.left_btn, R.id.right_btn)
            setOnItemChildClickListener { adapter, view, position ->
                val model = adapter.getItem(position) as TorderModel
                when (view.id) {
                    R.id.left_btn -> {
                        // For "10" and "11", cancelDeleteOrder is called with 1 or 2 respectively.
                        // For "12", applyListActivity is opened with the recruitId and type 0.
                        when (model.tradeStatus) {
                            "10" -> {
                                /// 拒绝报名
                                viewModel.cancelDeleteOrder(model.orderId, 1)
                            }
                            "11" ->{
                                viewModel.cancelDeleteOrder(model.orderId, 2)
                            }
                            "12" ->{
                                startActivity(
                                    Intent(this@myApplyListActivity, applyListActivity::class.java).putExtras(
                                        "recruitId" to model.recruitId,
                                        "type" to 0
                                    )
                                )
                            }
                        }
                    }
                    R.id.right_btn -> {
                        // Only status "10" has a right-button action, which opens the agree
                        // dialog.
                        when (model.tradeStatus) {
                            "10" -> {
                                //同意报名
                                agreeBm(model.orderId, "1")
                            }
                        }
                    }

                }
            }
        }


    }

    private fun setTopRv(shopTopRv: RecyclerView, adapter: applyAdapter) {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        shopTopRv.layoutManager = manager
        shopTopRv.adapter = adapter
        // On a tab click, the tab's index becomes the new type filter, only the clicked tab is
        // marked selected, and paging restarts from page 1.
        adapter.setOnItemClickListener { _, _, position ->
            this.position = position
            val model = adapter.getItem(position) as selectModel
            type = model.index
            for (index in 0 until adapter.itemCount) {
                val item = adapter.getItem(index) as selectModel
                item.isSelect = position == index
            }
            adapter.notifyDataSetChanged()
            // Resetting to page 1 makes the observer replace the list instead of appending to it.
            pageNum = 1

            initData()
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Closes the refresh header after 200 ms regardless of whether the request succeeds.
        refreshLayout.finishRefresh(200)
        pageNum = 1

        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, with 20 items loaded and total 45, the next page is requested. With 45
        // items loaded, the footer shows that there is no more data.
        if (orderadapter.data.size < total) {
            pageNum++
            initData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    /**
     * Shows a dialog prefilled with the cached phone. On save, the phone and WeChat name entered
     * in the dialog are sent together with orderId and type. The lambda's userPhone and the type
     * parameter shadow the fields of the same names.
     */
    private fun agreeBm(orderId: String, type: String) {//1同意报名
        startEnrollDialog = AgreeEnrollDialog(mContext, userPhone, onSave = { userPhone, wxName ->
            viewModel.agreeEnroll(type, orderId, userPhone, wxName)
        }, onClose = {
        })
        startEnrollDialog?.show()
    }

}
