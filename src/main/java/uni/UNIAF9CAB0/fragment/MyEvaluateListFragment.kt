/*
 * Shows the user's comments as a paged list with pull-to-refresh and load-more, all driven by one
 * shared CommentRequestModel. Refresh resets pageNum to 1 and load-more advances it, and both call
 * userViewModel.myCommentsList. The result arrives through myCommentsListData, where page 1
 * replaces mList and later pages append to it before the adapter is updated. hasMore, computed
 * from each page's size, gates further load-more requests, and an error rolls pageNum back so the
 * same page can be retried.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MyEvaluateDetailActivity
import uni.UNIAF9CAB0.adapter.MyEvaluateAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CommentRequestModel
import uni.UNIAF9CAB0.model.MyCommentResponseModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class MyEvaluateListFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel: userViewModel
    /**
     * Backing list handed to the adapter. Item clicks read from it by position, so it must stay in
     * the adapter's order.
     */
    internal var mList = mutableListOf<MyCommentResponseModel.CommentData>()
    private val adapter by lazy {
        MyEvaluateAdapter(mList)
    }
    internal var hasMore: Boolean = true//是否还有更多数据
    private val requestModel by lazy { CommentRequestModel() }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = this@MyEvaluateListFragment.adapter
        }

    }

    override fun initData() {
        requestData()

    }

    override fun initListener() {
        viewModel.myCommentsListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Error -> {
                    // Undoes the increment made by onLoadMore. For example, a failed request for
                    // page 3 puts pageNum back to 2, so the next load-more asks for page 3 again;
                    // page 1 is never lowered.
                    if (requestModel.pageNum > 1) requestModel.pageNum--
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)

                    stopLoad(mList, adapter, requireView().findViewById(R.id.stateLayout),requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)) //结束刷新，以及做空数据ui的显示隐藏等
                }
                is VmState.Success -> {
                    it.data?.let {
                        if (requestModel.pageNum != 1) {
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        }
                        // A full page means more may follow: with a pageSize of 10, a page of 10
                        // items keeps hasMore true, while 7 items sets it false.
                        hasMore = it.list.size >= requestModel.pageSize //判断是否还有更多数据
                    } ?: apply {
                        // A success that carries null data is treated as the end of the list.
                        hasMore = false
                    }

                    stopLoad(mList, adapter, requireView().findViewById(R.id.stateLayout),requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)) //结束刷新，以及做空数据ui的显示隐藏等
                }
            }
        })

        // Opens the detail screen with the tapped comment's commentId under the "comment_id" key.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity<MyEvaluateDetailActivity>("comment_id" to mList[position].commentId)
        }


    }

    private fun requestData() {
        viewModel.myCommentsList(requestModel)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When the last page came back short, no request is sent and the footer is switched to its
        // no-more-data state.
        if (hasMore) {
            requestModel.pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.on_evaluate_list


}
