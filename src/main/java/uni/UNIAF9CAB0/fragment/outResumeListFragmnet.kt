/*
 * Shows a paged list of received resumes with pull-to-refresh and load-more. model.page is shared
 * by the callbacks, by initData, which requests that page, and by the receiveResumeData observer,
 * which fills the adapter and records total. initView resets the page and registers the observer,
 * so viewModel must already be set by initViewModel.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.resume_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.outResumeListAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.receiveResume
import uni.UNIAF9CAB0.model.receiveResumeModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class outResumeListFragmnet : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    override fun initListener() {

    }
    private var userLists: MutableList<receiveResume> = ArrayList()
    private val adapter by lazy { outResumeListAdapter(userLists) }
    private val model by lazy { homeDataModel() }
    private lateinit var viewModel: dataViewModel
    override fun initView() {
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        // Starting at page 1 makes the first request fetch the first page and makes the first
        // success replace the list.
        model.page = 1
        rv_list.adapter = adapter
        viewModel.receiveResumeData.observe(this, Observer<VmState<receiveResumeModel?>?> { state ->
            when (state) {
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    val data = state.data
                    // A success with null data leaves the list and total unchanged but still
                    // reaches stopLoad.
                    if (data != null) {
                        total = data.total
                        // Any page after the first is appended; page 1 replaces everything shown.
                        if (model.page != 1) {
                            adapter.addData(data.list)
                        } else {
                            adapter.setList(data.list)
                        }
                    }
                }
                is VmState.Error -> {
                    // Undoes the increment from onLoadMore, e.g. a failed page 4 sets page back to
                    // 3, so the next load-more retries page 4.
                    if (model.page > 1) model.page--
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            stopLoad(userLists, adapter, stateLayout, srl_content)
        })
    }

    override fun initData() {
        viewModel.getReceiveResume(model.page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        model.page = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests another page only while fewer items are shown than total: 30 shown of 42 loads
        // the next page, 42 of 42 stops loading more.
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

    override fun getLayoutID(): Int = R.layout.resume_list_activity
}
