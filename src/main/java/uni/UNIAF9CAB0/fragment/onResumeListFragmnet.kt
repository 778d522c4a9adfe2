/*
 * Shows a paged list of delivered resumes with pull-to-refresh and load-more. Every request passes
 * model.page to getDeliverResume. The observer replaces the list for page 1, appends for later
 * pages, then stops the refresh indicators through stopLoad. viewModel is lateinit, so
 * initViewModel must run before initView or initData touch it.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.ViewModelProvider

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.resume_list_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.resumeListAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.deliverList
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class onResumeListFragmnet : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Lazy, because listDaces is declared below and would still be unset if this were built during
     * construction.
     */
    private val adapter: resumeListAdapter by lazy { resumeListAdapter(listDaces) }
    private lateinit var viewModel: dataViewModel
    private var listDaces = mutableListOf<deliverList>()
    private val model: homeDataModel by lazy { homeDataModel() }

    override fun initView() {
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        model.page = 1
        rv_list.adapter = adapter
        viewModel.deliverResumeData.observe(this, {
            when (it) {
                is VmState.Success -> {
                    it.data?.let {
                        // Kept for onLoadMore to decide whether more pages exist.
                        total = it.total
                        if (model.page==1){
                            adapter.setList(it.list)
                        }else{
                            adapter.addData(it.list)
                        }
                    }
                }
                is VmState.Error -> {
                    // Undo the page advance made by onLoadMore. For example, a failed page 3 drops
                    // back to 2, so the next load-more asks for page 3 again.
                    if (model.page > 1) model.page -= 1
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                // loading and any other state leave the list untouched
                else -> return@observe
            }
            stopLoad(listDaces, adapter, stateLayout, srl_content)
        })
    }

    override fun initData() {
        viewModel.getDeliverResume(model.page)
    }

    override fun initListener() {
    }

    override fun getLayoutID(): Int = R.layout.resume_list_activity

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the observer replace the list instead of appending.
        model.page = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With total 25 and 20 items shown, page advances. With 25 shown, loading stops.
        if (adapter.data.size < total) {
            model.page += 1
            initData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

}
