/*
 * Shows a paged, pull-to-refresh list of chat contacts loaded through userViewModel, with a
 * loading dialog while a request runs. initData requests the first page once. Refresh resets
 * requestModel.page to 1, and load-more raises it. The observer in initMonitor uses that page to
 * either replace or append mList, which backs the adapter. Tapping an entry opens
 * CommunicateDetailActivity only when its isnull flag is "1"; otherwise a toast names a resume
 * type taken from recruitType.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CommunicateListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.chatCommunicateListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class CommunicateListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    val mList: MutableList<chatCommunicateListModel.chatCommunicateModel> = mutableListOf()
    internal val adapter: CommunicateListAdapter by lazy {
        CommunicateListAdapter(
            mList
        )
    }
    private lateinit var viewModel: userViewModel
    internal val requestModel: ChatPageRequestModel by lazy {
        ChatPageRequestModel()
    }
    internal var hasMore = true
    override fun getLayoutID(): Int {
        return R.layout.communicate_list_activity
    }

    override fun initView() {
        setWhiteTitle("沟通过")
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
    }

    override fun initData() {
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.adapter = adapter
        // This is the only automatic request; later loads come only from the refresh and load-more
        // gestures, so resuming the screen does not reload it.
        requestData()
    }

    override fun initMonitor() {

        viewModel.chatCommunicateListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    // The return skips stopLoad, so the dialog is dismissed only in the Success
                    // and Error branches.
                    showLoadingDialog()
                    return@Observer
                }
                is VmState.Success -> {
                    it.data?.let { it1 ->
                        if (requestModel.page != 1) {
                            // A page above 1 appends, while page 1 clears the list first so a
                            // refresh shows no duplicate rows.
                            mList.addAll(it1.pageList)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(it1.pageList)
                            adapter.setList(mList)
                        }
                        // A full page means more may follow: with rows of 10, 10 items keep
                        // hasMore true and 7 items set it false.
                        hasMore = it1.pageList.size >= requestModel.rows
                    } ?: kotlin.run {
                        // A success without data is treated as the end of the list.
                        hasMore = false
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // Rolls back the load-more increment so a retry asks for the same page; page 1
                    // is never lowered.
                    if (requestModel.page > 1) requestModel.page--
                    LogUtils.v("xxx", it.error.errorMsg)
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }

                    dismissLoadingDialog()
                }
                else -> return@Observer
            }
            // Runs after Success or Error only, once the list and hasMore are up to date.
            stopLoad(mList, adapter, findViewById(R.id.stateLayout), findViewById(R.id.srl_content))
        })
    }

    override fun initListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = mList[position]
            // Only entries whose isnull is "1" open the detail, which receives jobSeekers, gwid
            // and pid (pid converted with toString).
            if (item.isnull == "1")
                startActivity(
                    Intent(this, CommunicateDetailActivity::class.java).putExtras(
                        "jobSeekersId" to item.jobSeekers,
                        "recruitId" to item.gwid,
                        "resumeId" to item.pid.toString()
                    )
                )
            else {
                // recruitType "1", "2" and "3" map to the hourly, part-time and full-time labels.
                // Any other value gives an empty label, so the toast then names no type.
                val type = if(item.recruitType == "1"){
                    "时薪"
                }else if(item.recruitType == "2"){
                    "兼职"
                }else if(item.recruitType == "3"){
                    "全职"
                }else{
                    ""
                }
                showToast("该用户暂无${type}简历或未打开${type}简历")
            }
        }

    }

    private fun requestData() {
        viewModel.chatCommunicateList(requestModel)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.page = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            requestModel.page++
            requestData()
        } else {
            // With no more data, no page is requested, and the layout is told the list has ended.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        // viewModel is lateinit, so initMonitor and requestData fail if they run before this line.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
