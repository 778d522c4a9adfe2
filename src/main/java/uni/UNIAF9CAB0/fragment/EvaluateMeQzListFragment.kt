/*
 * Shows a paged, pull-to-refresh list of evaluation entries fetched through userViewModel, and
 * opens a detail screen for a tapped entry. Refresh and load-more only adjust the shared
 * requestModel page number and call requestData; the observer on evaluateMeQzListData applies each
 * result. That observer reads requestModel.pageNum to decide between replacing and appending
 * mList, so the page number must not change while a request is pending. viewModel is lateinit, so
 * initViewModel has to run before initData or initListener use it.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.my_evaluate_qz_list.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.EvaluateMeQzDetailActivity
import uni.UNIAF9CAB0.adapter.EvaluateMeQzAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class EvaluateMeQzListFragment : MyBaseFragment(), OnRefreshListener,
    OnLoadMoreListener {
    private lateinit var viewModel: userViewModel
    private var mList: MutableList<EvaluateMeQzResponseModel.EvaluateMeQzData> =
        ArrayList()
    private val adapter by lazy {
        EvaluateMeQzAdapter(mList)
    }
    /**
     * Set from the last successful page and checked by onLoadMore; false stops further page
     * requests.
     */
    private var hasMore = true
    private val requestModel by lazy {
        CollectQzPageRequestModel()
    }


    override fun initView() {
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        val rvList = rv_list
        rvList.adapter = adapter
    }

    override fun initData() {
        requestData()
    }

    override fun initListener() {
        viewModel.evaluateMeQzListData.observe(this, Observer {
            when (it) {
                // Loading and unknown states leave the refresh/state views untouched
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    // If pageSize is 10, a page of 10 items keeps hasMore true and a page of 7
                    // sets it false; a null data payload also sets it false.
                    hasMore = it.data?.let {
                        if (requestModel.pageNum != 1) {
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        }
                        it.list.size >= requestModel.pageSize
                    } ?: false

                }
                is VmState.Error -> {
                    // Undoes the increment made by onLoadMore so the next load-more retries the
                    // same page; page 1 is never lowered.
                    if (requestModel.pageNum > 1) requestModel.pageNum--
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Reached only after Success or Error.
            stopLoad(mList, adapter, stateLayout, srl_content)

        })

        // p2 is the tapped position, used directly as an index into mList.
        adapter.setOnItemClickListener { _, _, p2 ->
            activity?.let {
                it.startActivity(
                    Intent(it, EvaluateMeQzDetailActivity::class.java).putExtras("model" to mList[p2])
                )
            }
        }

    }

    private fun requestData() {
        viewModel.evaluateMeQzList(requestModel)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.my_evaluate_qz_list

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 makes the observer clear mList instead of appending.
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // Incremented before the request; the Error branch rolls it back.
            requestModel.pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

}
