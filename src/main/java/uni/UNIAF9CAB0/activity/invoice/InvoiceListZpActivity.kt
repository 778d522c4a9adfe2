/*
 * Shows a paged list of invoice records with pull-to-refresh, load-more and a filter chosen by two
 * toggling tabs. Every request sends the current pageNum, pageSize and invoiceType to the view
 * model. Results come back through the observer in initMonitor, which replaces the list for page 1
 * and appends to it for later pages, then updates hasMore. Refresh and tab clicks reset pageNum to
 * 1, load-more increments it, and a failed request rolls it back. Tapping a row opens the detail
 * screen, and tapping its content text opens the order list.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.InvoiceListZpAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class InvoiceListZpActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    override fun getBundleExtras(extras: Bundle?) {
    }

    /**
     * The adapter is built from this list and refreshed with it, and only the observer fills or
     * clears it.
     */
    val mList: MutableList<InvoiceSuccessListModel.Page> = mutableListOf()
    internal val adapter: InvoiceListZpAdapter by lazy { InvoiceListZpAdapter(mList) }
    /**
     * Recomputed after each successful response. Load-more checks it before asking for another
     * page, and an error leaves it unchanged.
     */
    var hasMore = true
    override fun getLayoutID(): Int {
        return R.layout.invoice_list_zp_activity
    }

    override fun initView() {
        setWhiteTitle("开票记录")

        findViewById<SmartRefreshLayout>(R.id.srl_content).apply {
            setOnRefreshListener(this@InvoiceListZpActivity)
            setOnLoadMoreListener(this@InvoiceListZpActivity)
        }

    }


    /**
     * Holds the 1-based page of the latest request. requestData reads it, so callers must set it
     * before calling.
     */
    var pageNum = 1
    var pageSize = 10
    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = this@InvoiceListZpActivity.adapter
        }
        adapter.setList(mList)
        // Starts from the first page, so the first response replaces the list.
        pageNum = 1
        requestData()
    }

    override fun initMonitor() {
        viewModel.selectInvoiceRecordData.observe(this, object : Observer<VmState<InvoiceSuccessListModel>> {
            override fun onChanged(it: VmState<InvoiceSuccessListModel>?) {
                when (it) {
                    is VmState.Loading -> {
                        showLoadingDialog()
                        return
                    }
                    is VmState.Success -> {
                        val data = it.data
                        if (data != null) {
                            // pageNum still matches the request that produced this response, so
                            // page 1 (refresh, first load or filter change) replaces the rows and
                            // later pages append.
                            if (pageNum != 1) {
                                mList.addAll(data.pageList)
                                adapter.setList(mList)
                            } else {
                                mList.clear()
                                mList.addAll(data.pageList)
                                adapter.setList(mList)
                            }
                            // A short page means the server has no more rows. For example, with
                            // pageSize 10, a page of 7 rows sets false and a page of 10 sets true.
                            hasMore = data.pageList.size >= pageSize
                        } else {
                            // A null payload is treated as the end of the list.
                            hasMore = false
                        }
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        // Undoes onLoadMore's increment so the next load-more asks for the same
                        // page again. For example, if page 3 fails, pageNum drops to 2 and the
                        // next load-more requests 3.
                        if (pageNum > 1) pageNum--
                        LogUtils.v("xxx", it.error.errorMsg)
                        // Shows a toast only when there is a message. An empty message is only
                        // logged.
                        if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                        dismissLoadingDialog()
                    }
                    else -> return
                }
                // Reached only after Success or Error, because Loading and any other state return
                // earlier.
                stopLoad(mList, adapter, findViewById(R.id.stateLayout), findViewById(R.id.srl_content))
            }
        })
    }

    override fun initListener() {
        adapter.apply {
            // The child click listener below fires only for views registered here.
            addChildClickViewIds(R.id.tv_invoice_content)
            setOnItemChildClickListener { adapter, view, position ->
                val item: InvoiceSuccessListModel.Page = adapter.getItem(position) as InvoiceSuccessListModel.Page
                when (view.id) {
                    R.id.tv_invoice_content -> {
                        // Passes the record's id and its invoiceType to the order list screen.
                        startActivity(putExtras<InvoiceOrderListZpActivity>(
                                Pair("id", item.id),
                                Pair("type", item.invoiceType))
                        )
                    }
                }
            }
            // A tap anywhere else on the row opens the detail screen with only the id.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as InvoiceSuccessListModel.Page
                startActivity(putExtras<InvoiceDetailZpActivity>("id" to item.id))
            }
        }


        // Tapping the tab that is already selected ("2") clears the filter back to "0" and greys
        // both tabs. Otherwise it selects "2".
        findViewById<LinearLayout>(R.id.ll_zz).click {
            if (invoiceType == "2") {
                invoiceType = "0"
                findViewById<TextView>(R.id.tv_pp).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.tv_zz).setTextColor(Color.parseColor("#999999"))
                findViewById<ImageView>(R.id.img_line2).gone()
                findViewById<ImageView>(R.id.img_line1).gone()
            } else {
                invoiceType = "2"
                updateSelect(true)
            }

            // A filter change restarts at page 1 and clears the no-more-data flag, so load-more
            // works again after an earlier end of list.
            pageNum = 1
            findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            requestData()
        }

        // Mirrors the ll_zz handler for type "1".
        findViewById<LinearLayout>(R.id.ll_normal).click {
            if (invoiceType == "1") {
                invoiceType = "0"
                findViewById<TextView>(R.id.tv_pp).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.tv_zz).setTextColor(Color.parseColor("#999999"))
                findViewById<ImageView>(R.id.img_line2).gone()
                findViewById<ImageView>(R.id.img_line1).gone()
            } else {
                invoiceType = "1"
                updateSelect(false)
            }

            pageNum = 1
            findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            requestData()
        }
    }


    /**
     * true highlights tv_zz with img_line1, matching type "2". false highlights tv_pp with
     * img_line2, matching type "1".
     */
    private fun updateSelect(isAddInvoice: Boolean) {
        if (isAddInvoice) {
            findViewById<TextView>(R.id.tv_zz).setTextColor(Color.parseColor("#272727"))
            findViewById<TextView>(R.id.tv_pp).setTextColor(Color.parseColor("#999999"))
            findViewById<ImageView>(R.id.img_line1).visible()
            findViewById<ImageView>(R.id.img_line2).gone()
        } else {
            findViewById<TextView>(R.id.tv_pp).setTextColor(Color.parseColor("#272727"))
            findViewById<TextView>(R.id.tv_zz).setTextColor(Color.parseColor("#999999"))
            findViewById<ImageView>(R.id.img_line2).visible()
            findViewById<ImageView>(R.id.img_line1).gone()
        }
    }


    // "0" = no filter, "1" = ll_normal selected, "2" = ll_zz selected
    private var invoiceType = "0"
    /**
     * Sends whatever pageNum and invoiceType hold at this moment. The result arrives later through
     * selectInvoiceRecordData.
     */
    private fun requestData() {
        viewModel.selectInvoiceRecord(pageNum, pageSize, invoiceType)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        // Resets the footer so load-more is possible again after a previous end of list.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When hasMore is false, the layout is told there is no more data, no request is sent and
        // pageNum stays the same.
        if (hasMore) {
            pageNum++
            requestData()
        } else refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Assigned in initViewModel. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
