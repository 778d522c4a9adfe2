/*
 * Shows a paged list of evaluations with pull-to-refresh and load-more. The refresh and load-more
 * callbacks set model.page and call initData to request that page. The serverEvaluationData
 * observer then replaces or extends the adapter's list, records total and ends the loading state.
 * viewModel must be assigned by initViewModel before initView observes it.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.on_evaluate_list.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.evaluateListAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.DemandEvaluation
import uni.UNIAF9CAB0.model.DemandEvaluationModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class outEvaluateListFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    override fun initListener() {

    }
    private var mList = mutableListOf<DemandEvaluation>()
    private val adapter by lazy { evaluateListAdapter(mList) }
    private val model by lazy { homeDataModel() }

    private lateinit var viewModel: dataViewModel

    override fun initView() {
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        //评价列表
        rv_list.adapter = adapter
        viewModel.serverEvaluationData.observe(this, Observer<VmState<DemandEvaluationModel?>?> { state ->
            when (state) {
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    val data = state.data
                    // A fresh list is made on each success, so mList holds only the latest page.
                    mList = mutableListOf()
                    mList.addAll(data?.list ?: mutableListOf())
                    data?.total?.let { total = it }
                    // Page 1 is a refresh, so the shown list is replaced; any later page is
                    // appended.
                    if (model.page != 1) {
                        adapter.addData(mList)
                    } else {
                        adapter.setList(mList)
                    }
                }
                is VmState.Error -> {
                    // Rolls back the failed page so the next load-more asks for it again, e.g.
                    // page 3 fails and page returns to 2; page 1 stays 1.
                    if (model.page > 1) model.page--
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Loading and unknown states return early, so this runs only after a success or an
            // error.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })
    }

    override fun initData() {
            viewModel.getServerEvaluation(model.page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        model.page = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 items shown and total 45, page goes up by one and is requested; with 45 shown,
        // the footer is marked as having no more data.
        if (adapter.data.size < total) {
            model.page++
            initData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.on_evaluate_list
}
