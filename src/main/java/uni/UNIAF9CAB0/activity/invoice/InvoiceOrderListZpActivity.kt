/*
 * Shows a paged, pull-to-refresh list of the orders for one invoice, together with their total
 * amount. Refresh and load-more set or bump pageNum and then call requestData, which asks
 * userViewModel for that page using the order id from the extras. The observer set in initMonitor
 * replaces or appends the list, updates hasMore, and ends the refresh state through stopLoad.
 * viewModel is lateinit, so initViewModel must run before initMonitor and initData use it.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.popupwindow.ViewTooltip
import kotlinx.android.synthetic.main.invoice_order_list_zp_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.InvoiceOrderListZpAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.InvoiceOrderListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class InvoiceOrderListZpActivity : myBaseActivity(), OnRefreshListener,
    OnLoadMoreListener {
    private lateinit var viewModel: userViewModel
    val mList = mutableListOf<InvoiceOrderListModel.InvoiceBizList.Page>()
    val adapter by lazy { InvoiceOrderListZpAdapter(mList) }
    /**
     * The observer sets this to true when the last page returned at least pageSize rows, and
     * onLoadMore stops requesting pages once it is false.
     */
    internal var hasMore = true
    internal var pageNum = 1
    internal var pageSize = 10
    private var orderId: String = ""
    private var type: String = ""
    override fun getBundleExtras(extras: Bundle?) {
        orderId = extras?.getString("id", "") ?: ""
        // Missing extras fall back to an empty order id and to type "1", which initData maps to
        // the ordinary-invoice heading.
        type = extras?.getString("type", "1") ?: "1"
    }

    override fun initView() {
        setWhiteTitle("开票订单列表")
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        if (type == "1"){
            tv_title_type.text = "本次普票总金额"
        }else{
            tv_title_type.text = "本次增值税票总金额"
        }
        rv_list.adapter = adapter
        adapter.setList(mList)
        pageNum = 1
        requestData()
    }

    override fun initMonitor() {
        viewModel.selectInvoiceRecruitData.observe(this,object :Observer<VmState<InvoiceOrderListModel>>{
            override fun onChanged(t: VmState<InvoiceOrderListModel>?) {
                when(t){
                    is VmState.Loading -> {
                        showLoadingDialog()
                        return
                    }
                    is VmState.Success -> {
                        val data = t.data
                        if (data != null){
                            tv_money.text = "￥" + data.sumMoney
                            // Page 1 replaces the list, while later pages append to it. For
                            // example, with pageSize 10, a second page of 4 rows gives 14 items,
                            // and hasMore becomes false because 4 < 10.
                            if (pageNum != 1) {
                                mList.addAll(data.invoiceBizList.pageList)
                                adapter.setList(mList)
                            } else {
                                mList.clear()
                                mList.addAll(data.invoiceBizList.pageList)
                                adapter.setList(mList)
                            }
                            hasMore = data.invoiceBizList.pageList.size >= pageSize
                        }else {
                            // A null payload is treated as the end of the data, so further
                            // load-more gestures show no-more-data.
                            hasMore = false
                        }
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        // This undoes the pageNum++ from onLoadMore so the next load-more retries
                        // the same page; page 1 is never decremented below 1.
                        if (pageNum > 1) pageNum--
                        LogUtils.v("xxx",t.error.errorMsg)
                        if (t.error.errorMsg != "") {
                            showToast(t.error.errorMsg)
                        }
                        dismissLoadingDialog()
                    }
                    else -> return
                }
                // Reached only after Success or Error, because Loading and any other state return
                // before this line.
                stopLoad(mList, adapter, stateLayout, srl_content)
            }

        })
    }

    override fun initListener() {
        img_warn.click {

            ViewTooltip
                .on(img_warn) // 显示的控件
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .color(Color.parseColor("#999999"))
                .autoHide(true, 3000)
                .text("注意：现展示订单金额，最终以发票实际开具为准")
                .show()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
        }
    }

    /**
     * Always sends the current pageNum, so callers must set or bump it before calling.
     */
    private fun requestData() {
        viewModel.selectInvoiceRecruit(pageNum,pageSize,orderId)
    }

    override fun initViewModel() {
        val basePlusTa = ViewModelProvider(this)[userViewModel::class.java]
        viewModel = basePlusTa
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        // Clears the no-more-data flag set by finishLoadMoreWithNoMoreData so that load-more works
        // again after a refresh.
        srl_content.setNoMoreData(false)
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum is bumped before the request, and the Error branch rolls it back if the request
        // fails.
        if (hasMore) {
            pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.invoice_order_list_zp_activity
    }
}
