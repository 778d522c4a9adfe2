/*
 * Shows a paged list of appointment orders and lets the user cancel or evaluate them. Requests go
 * through dataViewModel with the page number held in homeDataModel, and results come back as
 * VmState values on LiveData observed here. Page 1 replaces the adapter's rows while later pages
 * append them, so each reload path sets or keeps page before calling initData. viewModel must be
 * assigned in initViewModel before initView observes it.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivityForResult
import com.zensatra.base.state.VmState
import com.zbhlw.zyxsg.R
import kotlinx.android.synthetic.main.on_appointment_list_fragment.*
import uni.UNIAF9CAB0.activity.goEvaluateActivity
import uni.UNIAF9CAB0.activity.onApponintementDetailsActivity
import uni.UNIAF9CAB0.adapter.onAppointmentListAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.onAppointment
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class onAppointmentListFragment : MyBaseFragment(), OnRefreshListener,
    OnLoadMoreListener {
    private lateinit var viewModel: dataViewModel

    //数据类
    internal val model: homeDataModel by lazy {
        homeDataModel()
    }

    //存放数据的容器
    private var listDaces = mutableListOf<onAppointment>()

    //列表adapter
    private val adapter: onAppointmentListAdapter by lazy {
        onAppointmentListAdapter(listDaces)
    }

    override fun getLayoutID(): Int {
        return uni.UNIAF9CAB0.R.layout.on_appointment_list_fragment
    }

    override fun initView() {
        srl_content.setOnRefreshListener (this)
        // Load-more is switched off here, so onLoadMore runs only if it is enabled elsewhere.
        srl_content.setEnableLoadMore(false)
        rv_list.adapter = adapter

        //接收预约数据
        viewModel.onAppointmentData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    // Returning here skips stopLoad, so the refresh indicator stays until Success
                    // or Error arrives.
                    return@Observer
                }
                is VmState.Success -> {//成功
                    it.data?.let {
                        listDaces.clear()
                        listDaces.addAll(it.list)
                        it.total = it.total
                        // After a pull-to-refresh, page is 1 and the rows are replaced; after
                        // onLoadMore raises page to 2, the new rows are appended.
                        when (model.page) {
                            1 -> adapter.setList(listDaces)
                            else -> adapter.addData(listDaces)
                        }
                    }
                }
                is VmState.Error -> {//失败
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {}
            }
            // Ends the refresh for every non-loading state, and stopLoad is given listDaces to
            // judge the empty state.
            stopLoad(listDaces, adapter, stateLayout, srl_content)
        })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to the first page makes the response replace rather than append the rows.
        model.page=1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests another page only while fewer rows are shown than total; otherwise the footer
        // reports no more data.
        if (adapter.data.size<total){
            model.page++
            initData()
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initData() {
        viewModel.getTransactionService(model.page)
    }

    override fun initListener() {
        adapter.addChildClickViewIds(R.id.on_ok)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val model=adapter.getItem(position) as onAppointment
            when(view.id){
                R.id.on_ok->{
                    // Only the two listed status values act, so a tap on any other status does
                    // nothing.
                    when(model.trade_status){
                        "进行中"->{
                            LogUtils.v("xxx","点击")
                            viewModel.putTransactionCancel(model.order_id)
                        }
                        "待评价"->{
                            startActivityForResult<goEvaluateActivity>(
                                "name" to model.user_name,
                                "userHeadPortrait" to model.user_head_portrait,
                                "orderId" to model.order_id,
                            ){
                                // A non-null result reloads the current page, which replaces the
                                // list only when page is 1.
                                if (it != null) {
                                    initData()
                                }
                            }
                        }
                    }
                }
            }

            // Registered on the first child click and guarded by hasObservers, so repeated clicks
            // do not stack observers on the same LiveData.
            if (!viewModel.putTransactionData.hasObservers()) viewModel.putTransactionData.observe(this, Observer {
                when(it){
                    is VmState.Loading -> {
                        showLoadingDialog()
                    }
                    is VmState.Success -> {
                        it.data
                        // The outer qualifier is needed because the lambda's local model shadows
                        // the field; page 1 makes the reload replace the whole list.
                        this@onAppointmentListFragment.model.page=1
                        initData()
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
        adapter.setOnItemClickListener { adapter, view, position ->
            val model=adapter.getItem(position) as onAppointment
            // Passes the tapped order and its computed price to the details screen, and a non-null
            // result triggers a reload.
            startActivityForResult<onApponintementDetailsActivity>(
                "model" to model,
                "price" to model.getPrice()
            ){
                if (it != null) {
                    this@onAppointmentListFragment.model.page
                    initData()
                }
            }
        }
    }


}
