/*
 * Shows the user's appointment records in a pull-to-refresh list and lets the user cancel, settle
 * or evaluate an order from each row. Refresh and load-more set model.page and call initData,
 * which asks dataViewModel for that page. The result comes back through the outAppointmentData
 * observer set up in initView, which refills listDaces and pushes it into the adapter. Cancel and
 * settle report through their own LiveData, and on success reload from page 1. viewModel is
 * lateinit, so initViewModel has to run before initView or initData use it.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startForResult
import com.zensatra.base.state.VmState
import com.zbhlw.zyxsg.R
import kotlinx.android.synthetic.main.out_appointment_list_fragment.*
import uni.UNIAF9CAB0.activity.goEvaluateActivity
import uni.UNIAF9CAB0.activity.outApponintementDetailsActivity
import uni.UNIAF9CAB0.adapter.outAppointmentListAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.model.transactionNeed
import uni.UNIAF9CAB0.viewModel.dataViewModel

class outAppointmentListFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel: dataViewModel

    /**
     * Holds the paging cursor: page 1 means the adapter's rows are replaced, and any other page
     * means rows are appended.
     */
    internal val model: homeDataModel by lazy { homeDataModel() }

    //  预约记录列表数据
    private var listDaces = mutableListOf<transactionNeed>()
    private val adapter by lazy { outAppointmentListAdapter(listDaces) }

    override fun initView() {
        srl_content.setOnRefreshListener(this)
        srl_content.setEnableLoadMore(false)
        rv_list.adapter = adapter
        // The observer is tied to the fragment lifecycle. Loading returns early, so stopLoad at
        // the end runs only for Success, Error and other states.
        viewModel.outAppointmentData.observe(this, Observer { state ->
            when (state) {
                is VmState.Loading -> {
                    // 加载中不结束刷新
                    return@Observer
                }
                is VmState.Success -> {
                    // listDaces only ever holds the latest page, because it is cleared and then
                    // filled from this response. For page 1 the adapter's rows are replaced; from
                    // page 2 on, that page's rows are added after the existing ones.
                    state.data?.let { it ->
                        listDaces.clear()
                        listDaces.addAll(it.list)
                        it.total = it.total
                        if (model.page != 1) {
                            adapter.addData(listDaces)
                        } else {
                            adapter.setList(listDaces)
                        }
                    }
                }
                is VmState.Error -> {
                    // Empty messages are skipped, so no blank toast appears.
                    if (state.error.errorMsg != "") {
                        state.error.errorMsg.showToast()
                    }
                }
                else -> {}
            }
            // Hands the list, adapter, state layout and refresh layout to the base class once a
            // response or error has arrived.
            stopLoad(listDaces, adapter, stateLayout, srl_content)
        })

    }


    override fun initData() {
        // Requests whatever page model.page holds, so callers set the page before calling this.
        viewModel.getTransactionNeed(model.page)
    }

    override fun initListener() {
        // Registers both row buttons so that setOnItemChildClickListener receives their clicks.
        adapter.addChildClickViewIds(R.id.on_cancel, R.id.on_ok)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val need = adapter.getItem(position) as transactionNeed
            when (view.id) {
                R.id.on_cancel -> {
                    // Cancel acts only on rows in the in-progress status; any other status does
                    // nothing.
                    when (need.trade_status) {
                        "进行中" -> {
                            viewModel.putTransactionCancel(need.order_id)
                            val putTransactionData = viewModel.putTransactionData
                            // The observer is attached only on the first cancel and reused after
                            // that, so one success triggers one reload rather than one reload per
                            // earlier click.
                            if (!putTransactionData.hasObservers()) putTransactionData.observe(this, Observer { state ->
                                when (state) {
                                    is VmState.Loading -> {
                                        showLoadingDialog()
                                    }
                                    is VmState.Success -> {
                                        // Success reloads from page 1 so that the row's changed
                                        // status replaces the old list.
                                        model.page = 1
                                        initData()
                                        dismissLoadingDialog()
                                    }
                                    is VmState.Error -> {
                                        if (state.error.errorMsg != "") {
                                            state.error.errorMsg.showToast()
                                        }
                                        dismissLoadingDialog()
                                    }
                                    else -> {}
                                }
                            })

                        }
                    }
                }
                R.id.on_ok -> {
                    // Rows waiting for an evaluation open the evaluation screen, and in-progress
                    // rows are settled instead.
                    when (need.trade_status) {
                        "待评价", "待需求方评价" -> {
                            val params = arrayOf("name" to need.user_name, "userHeadPortrait" to need.user_head_portrait
                                    , "orderId" to need.order_id)

                            // A non-null result reloads from page 1; a null result leaves the list
                            // unchanged.
                            startForResult<goEvaluateActivity>(*params) { data ->
                                if (data != null) {
                                    model.page = 1
                                    initData()
                                }
                            }
                        }
                        "进行中" -> {
                            viewModel.settlement(need.order_id)
                            val settlementData = viewModel.settlementData
                            // Uses the same attach-once observer pattern as cancel, here on
                            // settlementData.
                            if (!settlementData.hasObservers()) settlementData.observe(this, Observer { state ->
                                when (state) {
                                    is VmState.Loading -> {
                                        showLoadingDialog()
                                    }
                                    is VmState.Success -> {
                                        model.page = 1
                                        initData()
                                        dismissLoadingDialog()
                                    }
                                    is VmState.Error -> {
                                        if (state.error.errorMsg != "") {
                                            state.error.errorMsg.showToast()
                                        }
                                        dismissLoadingDialog()
                                    }
                                    else -> {}
                                }
                            })
                        }
                    }
                }
            }
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val need = adapter.getItem(position) as transactionNeed
            val params = arrayOf("model" to need, "price" to need.getPrice())
            // Opens the detail screen with the row and its price. A non-null result reloads using
            // the current model.page.
            startForResult<outApponintementDetailsActivity>(*params) { data ->
                if (data != null) {
                    model.page
                    initData()
                }

            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        model.page = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page only while the adapter holds fewer rows than total. For example,
        // 20 rows of 45 moves to the next page, while 45 of 45 marks the list as having no more
        // data.
        if (adapter.data.size < total) {
            model.page += 1
            initData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model lasts as long as the fragment does.
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return uni.UNIAF9CAB0.R.layout.out_appointment_list_fragment
    }
}
