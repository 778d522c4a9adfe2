/*
 * Shows a paged list of the resumes received for one recruitment post, taking its recruitId from
 * the launch extras. A refresh resets pageNum to 1 and a load-more moves it forward. Both go
 * through requestData, which asks userViewModel to fetch the page. The result comes back to the
 * receiveResumeData observer, which fills mList and the adapter. Because viewModel is lateinit,
 * initViewModel has to run before initMonitor, initData or any refresh callback.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.receive_resume_list_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ReceiveResumeListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ReceiveResumeRequestModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.utils.IsSetSkill
import uni.UNIAF9CAB0.viewModel.userViewModel

class ReceiveResumeListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel: userViewModel

    /**
     * The adapter is built on this same list, and every later setList call passes it again, so the
     * screen and the click handlers read the same items.
     */
    val mList: MutableList<ReceiveResumeResponseModel.ResumeData> = mutableListOf()
    private val adapter: ReceiveResumeListAdapter by lazy { ReceiveResumeListAdapter(mList) }
    /**
     * This is set only by the success branch. When the response has no data it becomes false, so
     * the next load-more ends the footer instead of requesting.
     */
    private var hasMore: Boolean = true    //数据是否还有更多的变量
    private val requestModel: ReceiveResumeRequestModel by lazy { ReceiveResumeRequestModel() }
    /**
     * This stays empty when the extra is missing, and an empty id is still sent in the request.
     */
    private var recruitId = ""

    override fun getLayoutID(): Int = R.layout.receive_resume_list_activity

    override fun getBundleExtras(extras: Bundle?) {
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun initView() {
        setWhiteTitle("收到简历")

        //刷新事件
        srl_content.setOnRefreshListener(this)
        //加载更多事件
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // The id must be copied into the shared request model before the first requestData,
        // because refresh and load-more reuse this object.
        requestModel.recruitId = recruitId
        val recycle: RecyclerView = findViewById(R.id.rv_list)
        recycle.adapter = adapter
        requestData()
    }

    override fun initMonitor() {
        viewModel.receiveResumeData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    return@Observer
                }
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {
                        // A pageNum of 1 means a first load or a refresh, so the old rows are
                        // cleared. Any later page is appended.
                        if (requestModel.pageNum != 1) {
                            mList.addAll(data.list)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.list)
                            adapter.setList(mList)
                        }
                        // With a pageSize of 10, a page of 10 keeps hasMore true, while a page of
                        // 7 marks the end.
                        hasMore = data.list.size >= requestModel.pageSize
                    } else {
                        hasMore = false
                    }
                }
                is VmState.Error -> {
                    // This undoes the increment from onLoadMore, so a failed page 3 drops back to
                    // 2 and the next load-more asks for 3 again. Page 1 is never lowered.
                    if (requestModel.pageNum > 1) requestModel.pageNum--
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Loading and other states return early, so stopLoad runs only after a success or an
            // error.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })
    }

    override fun initListener() {
        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_chat)
        adapter.setOnItemChildClickListener { _, view, position ->
            val ent = mList[position]

            when (view.id) {

                com.zbhlw.zyxsg.R.id.rr_chat -> {
                    // The chat button only shows a notice.
                    showToast("聊天功能暂未开放")
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->

            val ent = mList[position]
            // Tapping a row opens the applicant by that resume's userId.
            IsSetSkill.goSkillActivity(this, ent.userId)
        }


    }

    private fun requestData() {
        viewModel.receiveResume(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // The page number is raised before the request, and the error branch in initMonitor
            // lowers it again.
            requestModel.pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
