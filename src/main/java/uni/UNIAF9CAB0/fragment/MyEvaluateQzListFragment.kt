/*
 * Shows the user's evaluation entries as a paged list with pull-to-refresh and load-more, fetched
 * through userViewModel.myEvaluateQzList. Refresh and load-more change pageNum on the shared
 * requestModel and request data. The observer merges each result into mList and updates hasMore,
 * which the next load-more checks. Tapping a row opens MyEvaluateQzDetailActivity with that row's
 * model.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MyEvaluateQzDetailActivity
import uni.UNIAF9CAB0.adapter.MyEvaluateQzAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * @Description: 我的评价
 */
class MyEvaluateQzListFragment: MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel : userViewModel

    /**
     * Backing list for the adapter; the observer mutates it and then passes it to setList, and
     * item clicks index into it.
     */
    private var mList : MutableList<MyEvaluateQzResponseModel.MyEvaluateQzData> = mutableListOf()
    private val adapter : MyEvaluateQzAdapter by lazy { MyEvaluateQzAdapter(mList) }

    override fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)

        requireView().findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = this@MyEvaluateQzListFragment.adapter

        }

    }

    override fun initData() {
        requestData()
    }

    override fun initListener() {
        viewModel.myEvaluateQzListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    it.data?.let {
                        // The first page replaces the existing rows and later pages append to
                        // them, so a refresh drops stale entries.
                        if (requestModel.pageNum == 1) {
                            mList.clear()
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        } else {
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        }
                        // A short page ends paging: if pageSize were 10 and 7 rows came back,
                        // hasMore becomes false.
                        hasMore = it.list.size >= requestModel.pageSize
                    } ?: run { hasMore = false }
                }
                is VmState.Error -> {
                    // Rolls back the page that failed, so the next load-more asks for the same
                    // page again.
                    if (requestModel.pageNum > 1) requestModel.pageNum--
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }

            // Runs only after Success or Error, because Loading and other states return early.
            stopLoad(
                mList,
                adapter,
                requireView().findViewById(R.id.stateLayout),
                requireView().findViewById(R.id.srl_content)
            )
        })

        adapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                it.startActivity(
                    Intent(it, MyEvaluateQzDetailActivity::class.java).putExtras(
                        "model" to mList[position]
                    )
                )
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.my_evaluate_qz_list
    }

    override fun initViewModel() {
        // viewModel is lateinit, so this must run before initData or initListener use it.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * Its pageNum and pageSize are read by the observer and changed by onRefresh and onLoadMore.
     */
    private val requestModel : CollectQzPageRequestModel by lazy {  CollectQzPageRequestModel() }
    private var hasMore = true
    private fun requestData(){
        viewModel.myEvaluateQzList(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When the last page was short, no request is sent and the footer switches to its
        // no-more-data state.
        if (hasMore){
            requestModel.pageNum++
            requestData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
