/*
 * Shows a paged, pull-to-refresh list of submitted resumes held in mList, which the adapter also
 * displays. A refresh resets the request to page 1, and a load-more raises the page while hasMore
 * is true. The observer on resumeJokkerListData replaces the list on page 1 and appends on later
 * pages. It also decides hasMore, undoes the page increment on error and then ends the loading UI
 * through stopLoad.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.send_resume_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.adapter.SendResumeListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class SendResumeListActivity:myBaseActivity(),OnRefreshListener,OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    /**
     * Each setList call passes this same list, so clear and addAll here change what the adapter
     * shows.
     */
    val mList= mutableListOf<ResumeJokkerQzListModel.ResumeJokkerQztModel>()
    private val adapter: SendResumeListAdapter by lazy {
        SendResumeListAdapter(mList)
    }
    /**
     * Guesses whether another page exists from the size of the last page, and gates onLoadMore.
     */
    private  var hasMore=true
    private val requestModel: ChatPageRequestModel by lazy {
        ChatPageRequestModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.send_resume_list_activity
    }


    override fun initView() {
        setWhiteTitle("已投简历")
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // requestData uses viewModel, so initViewModel must have run before this point.
        rv_list.adapter=adapter
        requestData()
    }

    override fun initMonitor() {
        viewModel.resumeJokkerListData.observe(this, Observer {
            when(it){
                is VmState.Loading->{
                    // Returning here skips the stopLoad call at the end, so the refresh indicator
                    // stays active while loading.
                    return@Observer
                }
                is VmState.Success->{
                    val data = it.data
                    if (data!=null){
                        // Page 1 comes from onRefresh or the first load and replaces the rows. Any
                        // later page is appended.
                        if(requestModel.page != 1){
                            mList.addAll(data.pageList)
                            adapter.setList(mList);
                        }else{
                            mList.clear()
                            mList.addAll(data.pageList)
                            adapter.setList(mList);
                        }
                        // A full page means more may follow. With rows 10, a page of 10 items
                        // keeps hasMore true and a page of 7 sets it false.
                        hasMore=data.pageList.size>=requestModel.rows
                    }else{
                        hasMore = false
                    }
                }
                is VmState.Error->{
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again. For example, a failed page 3 falls back to 2 and the retry
                    // requests 3.
                    if (requestModel.page > 1) requestModel.page--
                    if(it.error.errorMsg!=""&&it.error.errorMsg!=null){
                        showToast(it.error.errorMsg.toString())
                    }
                }
                else->{
                    return@Observer
                }
            }
            // Reached only after Success or Error, and stops the refresh or load-more animation
            // for the current list.
            this.stopLoad(mList,adapter,findViewById(R.id.stateLayout),findViewById(R.id.srl_content))
        })

    }

    override fun initListener() {

        adapter.setOnItemClickListener { adapter, view, position ->
            val model = mList[position]
            // The lambda that opens the detail screen with type "4" and this row's recruitId is
            // passed to isUserRealName together with the same values.
            IsCardQzVipNameMember.isUserRealName(
                this@SendResumeListActivity,
                "4",
                model.recruitId
            ,    ){
                this.startActivity<QzGwCustomDetailActivity>("type" to "4",
                        "recruitId" to model.recruitId)
            }
        }

    }

    private fun requestData() {
        viewModel.resumeJokkerList(requestModel)

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the observer clear mList instead of appending.
        requestModel.page=1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            requestModel.page++
            requestData()
        }else{
            // The page is not advanced here, so no request is sent until a refresh.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
