/*
 * Shows the user's collected resumes as a paged list with pull-to-refresh and load-more. onResume
 * and onRefresh reset requestModel.page to 1, onLoadMore increments it, and requestData sends the
 * request through viewModel.myCollectResume. The myCollectResumeData observer then replaces or
 * appends to mList and recomputes hasMore. Tapping a row's cancel view records cancelPosition and
 * calls collectResume, and the collectResumeData observer removes that row and posts a bus event.
 * viewModel is lateinit, so initViewModel must run before any method that uses it.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import cody.bus.ElegantBus
import kotlinx.android.synthetic.main.my_collect_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.MyCollectListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CollectPageRequestModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel.ResumeData
import uni.UNIAF9CAB0.model.CollectZpModel
import uni.UNIAF9CAB0.utils.IsSetSkill
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class MyCollectListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel: userViewModel

    /**
     * Position of the row whose cancel request is in flight. There is only one slot, so a second
     * cancel made before the first response arrives overwrites it.
     */
    private var cancelPosition = 0
    /**
     * The adapter is built on this list. The page observer mutates it and then hands it back
     * through setList.
     */
    val mList: MutableList<ResumeData> = ArrayList()
    private val adapter: MyCollectListAdapter by lazy { MyCollectListAdapter(mList) }
    /**
     * Updated from the size of the last page received and read by onLoadMore to decide whether
     * another page is requested.
     */
    private var hasMore: Boolean = true

    private val requestModel: CollectPageRequestModel by lazy { CollectPageRequestModel() }

    private var mResumeId = ""
    override fun getLayoutID() = R.layout.my_collect_list_activity

    override fun initView() {
        setWhiteTitle("我的收藏")
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        rv_list.adapter = adapter
        viewModel.selectWorkChat()
    }

    override fun onResume() {
        // Every return to the screen reloads from page 1, so the observer replaces the list
        // instead of appending stale pages.
        requestModel.page = 1
        requestData()
        super.onResume()
    }

    override fun initMonitor() {
        viewModel.selectWorkChatData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Success -> {
                    resultState.data?.let {
                        mSelectWorkList = it.toMutableList()
                        selectWorkAdapter.setList(mSelectWorkList)
                    }

                }
                is VmState.Loading -> {}
                is VmState.Error -> {
                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                }
            }
        })
        viewModel.myCollectResumeData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Success -> {
                    resultState.data?.let {
                        // Pages after the first are appended and page 1 replaces everything. For
                        // example, page 2 returning 4 items when pageSize is 10 appends 4 rows.
                        if (requestModel.page != 1) {
                            this.mList.addAll(it.pageList)
                            adapter.setList(mList)
                        } else {
                            this.mList.clear()
                            mList.addAll(it.pageList)
                            adapter.setList(mList)
                        }
                        // A short page ends paging. In the example above, 4 < 10 makes hasMore
                        // false.
                        this.hasMore = (it.pageList.size >= requestModel.pageSize)

                    } ?: let {
                        // A success with no data leaves mList unchanged but stops further
                        // load-more requests.
                        this.hasMore = false
                    }
                    dismissLoadingDialog()
                    stopLoad(mList, adapter, stateLayout, srl_content)
                }
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Error -> {
                    // Rolls back the increment made in onLoadMore, so the next load-more asks for
                    // the same page again. Page 1 is never decremented.
                    if (requestModel.page > 1) requestModel.page--
                    LogUtils.v("xxx", resultState.error.errorMsg)
                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                    dismissLoadingDialog()
                    stopLoad(mList, adapter, stateLayout, srl_content)
                }
            }
        })
    }

    override fun initListener() {
        // Only these child view ids are delivered to the child click listener below.
        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_chat, com.zbhlw.zyxsg.R.id.rr_cancer)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mList[position]
            when (view.id) {
                com.zbhlw.zyxsg.R.id.rr_cancer -> {
                    cancelPosition = position
                    // item.resumeId is asserted non-null with !!, so a null id throws here.
                    mResumeId = item.resumeId!!
                    // The result arrives in the collectResumeData observer registered further
                    // down, which reads cancelPosition.
                    viewModel.collectResume(item.resumeId!!, "2")
                }
                com.zbhlw.zyxsg.R.id.rr_chat ->{
                    // The branch runs only if isUserRealName invokes this callback. A null work
                    // list triggers a fresh selectWorkChat fetch, while an empty or non-empty list
                    // only shows a toast.
                    IsZpVipNameMember.isUserRealName(this) {
                        if (mSelectWorkList != null && mSelectWorkList!!.size>0){
                            showToast("聊天功能暂未开放")
                        }else if (mSelectWorkList != null && mSelectWorkList!!.size==0) {
                            showToast("请先发布岗位！")
                        } else{
                            viewModel.selectWorkChat()
                        }

                    }
                }
            }
        }
        adapter.setOnItemClickListener{ adapter, view, position ->
            val item = mList[position]
            IsSetSkill.goSkillActivity(this, item.userId)
        }
        viewModel.collectResumeData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Success -> {
                    resultState.data?.let {
                        // The row is looked up by the position captured at click time, not by
                        // resume id.
                        val item: ResumeData = adapter.getItem(cancelPosition) as ResumeData
                        adapter.remove(item)
                        // Other subscribers to "updateZpCollect" get the removed resume id with
                        // "0".
                        ElegantBus.getDefault("updateZpCollect").post(CollectZpModel(item.resumeId, "0"))
                    }
                    dismissLoadingDialog()
                }
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Error -> {
                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    private fun requestData() {
        viewModel.myCollectResume(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.page = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When hasMore is false, no request is sent and the footer switches to its no-more-data
        // state.
        if (hasMore) {
            requestModel.page++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
