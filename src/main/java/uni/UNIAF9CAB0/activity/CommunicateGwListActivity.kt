/*
 * Shows a paged, pull-to-refresh list of chat contact records loaded through userViewModel, and
 * opens a detail screen for a tapped entry. Every request sends the shared requestModel. Its page
 * is reset to 1 on resume and on refresh, and raised on load-more. The observer in initMonitor
 * reads that same page to decide whether to replace or append mList, which the adapter wraps.
 * hasMore, set from the size of each returned page, decides whether load-more may ask again.
 */
package uni.UNIAF9CAB0.activity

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
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.adapter.CommunicateGwListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class CommunicateGwListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * The adapter is built on this list and gets it again through setList after each change, so
     * the click listener can index it by adapter position.
     */
    val mList: MutableList<chatCommunicateQzListModel.chatCommunicateQzModel> = mutableListOf()
    private val adapter: CommunicateGwListAdapter by lazy {
        CommunicateGwListAdapter(
            mList
        )
    }
    private lateinit var viewModel: userViewModel
    private val requestModel: ChatPageRequestModel by lazy {
        ChatPageRequestModel()
    }
    /**
     * Set after each successful page; while false, onLoadMore sends no request.
     */
    private var hasMore = true
    override fun getLayoutID(): Int {
        return R.layout.communicate_gw_list_activity
    }

    override fun initView() {
        setWhiteTitle("沟通记录")
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
    }

    override fun initData() {
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.adapter = adapter

    }

    /**
     * Reloads from page 1 on every resume, so the list is rebuilt each time the screen comes back,
     * for example after closing the detail screen.
     */
    override fun onResume() {
        requestModel.page = 1
        requestData()
        super.onResume()
    }

    override fun initMonitor() {

        viewModel.chatCommunicateQzListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    // no loading indicator and no list update while loading
                    return@Observer
                }
                is VmState.Success -> {
                    it.data?.let { it1 ->

                        if (requestModel.page != 1) {
                            // A page above 1 appends, while page 1 clears the list first so a
                            // refresh does not duplicate rows.
                            mList.addAll(it1.pageList)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(it1.pageList)
                            adapter.setList(mList)
                        }
                        // With rows of 10, a 10-item page keeps hasMore true and a 7-item page
                        // sets it false.
                        hasMore = it1.pageList.size >= requestModel.rows
                    } ?: kotlin.run {
                        hasMore = false
                    }

                }
                is VmState.Error -> {
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again; for example, a failed page 3 leaves page at 2.
                    if (requestModel.page > 1) requestModel.page--
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Reached only after Success or Error, since the other states return first.
            stopLoad(mList, adapter, findViewById(R.id.stateLayout), findViewById(R.id.srl_content))
        })
    }

    override fun initListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = mList[position]
            // The detail screen opens only from this callback, and it passes the tapped entry's
            // gwid as recruitId.
            IsCardQzVipNameMember.isUserRealName(this, "4", bean.gwid) {
                startActivity(
                    Intent(this, QzGwCustomDetailActivity::class.java).putExtras(
                        "type" to "2",
                        "recruitId" to bean.gwid
                    )
                )
            }
        }

    }

    private fun requestData() {
        viewModel.chatCommunicateQzList(requestModel)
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
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        // viewModel is lateinit, so initMonitor and requestData throw if they run before this
        // assignment.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
