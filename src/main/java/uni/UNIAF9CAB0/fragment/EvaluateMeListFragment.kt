/*
 * Shows a paged, pull-to-refresh list of comments made about the user, loaded by passing the whole
 * requestModel to userViewModel.commentOnMyList. initData requests the first page once. After
 * that, onRefresh resets pageNum to 1, and onLoadMore advances it while hasMore is true. The
 * commentOnMyListData observer replaces mList for page 1 or appends to it for later pages, pushes
 * it to the adapter and sets hasMore from the page size. Tapping a row opens
 * EvaluateMeDetailActivity with that row's comment_id.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.EvaluateMeDetailActivity
import uni.UNIAF9CAB0.adapter.EvaluateMeAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CommentMeResponseModel
import uni.UNIAF9CAB0.model.CommentRequestModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class EvaluateMeListFragment:MyBaseFragment(),
    OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel: userViewModel

    // 数据源
    private var mList : MutableList<CommentMeResponseModel.CommentData> = ArrayList()

    // 适配器
    private val adapter: EvaluateMeAdapter by lazy { EvaluateMeAdapter(mList) }

    /**
     * Updated by the observer: false after a short or null page, true after a full one.
     */
    private var hasMore: Boolean = true //是否有下页，默认有

    // 请求model - CommentRequestModel
    private val requestModel: CommentRequestModel by lazy { CommentRequestModel() }

    override fun getLayoutID(): Int {
        return R.layout.on_evaluate_list
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initView() {
        //设置刷新监听
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)

        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun initListener() {
        //评价我的列表
        viewModel.commentOnMyListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    // No loading dialog is shown here. Returning skips stopLoad until a Success or
                    // Error arrives.
                    return@Observer
                }
                is VmState.Success -> {
                    val response = it.data
                    response?.run {
                        // With pageSize 10, page 2 returning 4 rows appends them and sets hasMore
                        // false, so the next pull-up shows the no-more-data footer without sending
                        // a request.
                        if (requestModel.pageNum != 1) {
                            //如果不是第一页，数据添加到尾部
                            mList.addAll(list)
                            adapter.setList(mList)
                        } else {
                            //如果是第一页，替换全部数据
                            mList.clear()
                            mList.addAll(list)
                            adapter.setList(mList)
                        }
                        hasMore = !(list.size < requestModel.pageSize)
                    } ?: kotlin.run {
                        hasMore = false
                    }

                }
                is VmState.Error -> {
                    // Stepping back one page lets the next load-more retry the page that failed;
                    // the guard keeps page 1 from dropping below 1.
                    if (requestModel.pageNum > 1) requestModel.pageNum -= 1
                    // An empty errorMsg suppresses the toast, and the list and hasMore keep their
                    // previous values.
                    if (it.error.errorMsg !=""){
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            stopLoad(mList, adapter, requireView().findViewById<StateLayout>(R.id.stateLayout), requireView().findViewById<SmartRefreshLayout>(R.id.srl_content))
        })
        adapter.setOnItemClickListener { adapter, _, position ->
            //查看评价详情
            activity?.let {
                // The click position indexes mList directly, which relies on the adapter showing
                // mList in the same order.
                it.startActivity(
                    Intent(it, EvaluateMeDetailActivity::class.java).putExtras(
                        "comment_id" to mList[position].comment_id
                    )
                )
            }
        }
    }

    override fun initData() {
        // Only the first load happens here; later reloads come from onRefresh and onLoadMore.
        requestData()
    }

    private fun requestData(){
        viewModel.commentOnMyList(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Without more pages, the footer is set to no-more-data and no request is sent.
        if(hasMore){
            requestModel.pageNum += 1
            requestData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

}
