/*
 * Shows the user's report complaints in a paged list with pull-to-refresh and load-more. Refresh
 * and load-more set pageNum and call requestData, which asks userViewModel for that page. The
 * result arrives through the reportDetailListData observer, which replaces or extends mList and
 * recomputes hasMore. Every success or error ends in stopLoad, so the state layout and refresh
 * layout settle. Tapping a row opens MyReportComplaintActivity with that item's complaintId.
 */
package uni.UNIAF9CAB0.activity.reportComplaint

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ReportComplaintListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class ReportComplaintListActivity : myBaseActivity(), OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    /**
     * Accumulates every loaded page and is handed to both the adapter and stopLoad.
     */
    internal var mList: MutableList<MyReportListModel.PageInfo.ReportItem> = ArrayList()
    private val adapterDelegate = lazy { ReportComplaintListAdapter(mList) }

    /**
     * Set from the last response and read by onLoadMore to choose between fetching the next page
     * and showing the no-more-data footer.
     */
    internal var hasMore = true
    //分页
    internal var pageNum = 1
    internal var pageSize = 10

    override fun initMonitor() {}

    override fun getBundleExtras(extras: Bundle?) {}

    override fun getLayoutID(): Int = R.layout.report_complaint_list_acticity
    override fun initView() {
        setWhiteTitle("举报投诉")
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
            MyDividerItemDecoration(this)
        )

        findViewById<SmartRefreshLayout>(R.id.srl_content).apply {
            setOnRefreshListener(this@ReportComplaintListActivity)
            setOnLoadMoreListener(this@ReportComplaintListActivity)
        }
    }

    override fun initData() {
        requestData()
    }

    override fun initListener() {

        viewModel.reportDetailListData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                    // Returning here skips stopLoad, so the refresh indicators keep running until
                    // Success or Error arrives.
                    return@observe
                }
                is VmState.Success -> {
                    when (val data = it.data) {
                        // A null payload is treated as the end of the data; the list itself is
                        // left unchanged.
                        null -> {
                            hasMore = false
                        }
                        else -> {
                            // Page 1 (initial load or refresh) replaces the list; later pages
                            // append to it.
                            if (pageNum != 1) {
                                mList.addAll(data.pageInfo.list)
                                adapter.setList(mList)
                            } else {
                                mList.clear()
                                mList.addAll(data.pageInfo.list)
                                adapter.setList(mList)
                            }
                            // A full page means more may follow: with pageSize 10, a page of 10
                            // items keeps hasMore true and a page of 7 sets it false. If the last
                            // page is exactly full, one more load-more is needed to learn that
                            // nothing is left.
                            hasMore = data.pageInfo.list.size >= pageSize
                        }
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // Undoes the increment made by onLoadMore, so the next load-more asks for the
                    // same page again; pageNum never drops below 1.
                    if (pageNum > 1) pageNum -= 1
                    LogUtils.v("xxx", it.error.errorMsg)
                    // Empty error messages are only logged, with no toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
                else -> return@observe
            }
            stopLoad(
                mList,
                adapter,
                findViewById<StateLayout>(R.id.stateLayout),
                findViewById<SmartRefreshLayout>(R.id.srl_content)
            )

        }

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val it = adapter.getItem(position) as MyReportListModel.PageInfo.ReportItem
                startActivity(
                    Intent(this@ReportComplaintListActivity, MyReportComplaintActivity::class.java).putExtras(
                        "complaintId" to it.complaintId
                    )
                )
            }

        })
    }

    private fun requestData() {
        // Clears any earlier no-more-data state on the footer, so load-more works again after a
        // refresh.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        viewModel.reportDetailList(pageNum, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always restarts at page 1; hasMore is recomputed only when the response arrives.
        pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            pageNum += 1
            requestData()
        } else {
            // No request is made; the footer is switched to its no-more-data state instead.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * viewModel is lateinit, so this must run before initListener or requestData touches it.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    internal val adapter by adapterDelegate
}
