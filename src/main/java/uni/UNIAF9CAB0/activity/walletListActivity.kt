/*
 * Shows a paged list of wallet records for a chosen year and month, with income and expenditure
 * totals above it. Pull-to-refresh, load-more and the month picker each set pageNum and call
 * requestData, which asks userViewModel for one page. The result comes back through
 * walletListData, observed in initMonitor, which replaces or extends mList and updates hasMore.
 * viewModel is lateinit, so initViewModel has to run before initMonitor or requestData touch it.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import kotlinx.android.synthetic.main.wallet_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.adapter.walletListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.walletListModol
import uni.UNIAF9CAB0.model.walletListPage
import uni.UNIAF9CAB0.viewModel.userViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class walletListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel: userViewModel
    val mdisplayList: MutableList<Int> = arrayListOf(0, 1)
    private val adapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("全部", 0, true),
                dialogItemModel("充值", 1),
                dialogItemModel("提现", 2),
            )
        )
    }
    /**
     * Sent as the first argument of every getWalletList request.
     */
    private var type = 0
    /**
     * The same list the adapter is built with; the observer clears and refills it, so it holds
     * every page loaded so far.
     */
    var mList: MutableList<walletListPage> = ArrayList()
    val listAdapter by lazy { walletListAdapter(mList) }
    override fun getLayoutID(): Int = R.layout.wallet_list_activity

    override fun initView() {
        setWhiteTitle("钱包记录")
        try {
            // The lenient parse accepts the single-digit month and day; this time becomes the
            // picker's earliest selectable time, and on failure calendar keeps the current time.
            calendar.time =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2019-1-1 00:00:00")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        rv_list.adapter = listAdapter
        rv_list.addItemDecoration(MyDividerItemDecoration(this))
        year = Calendar.getInstance().get(Calendar.YEAR).toString()
        // Calendar months are zero-based and this value is unpadded, so July gives "7".
        month = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        select_year.text = "${year}年${month}月"
    }

    override fun initMonitor() {
        viewModel.walletListData.observe(this, Observer { resource ->
            when (resource) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    val data = resource.data
                    if (data != null) {
                        // A null income or expenditure is shown as 0.
                        price_hint.text = "收入¥${data.data.income ?: "0"}  支出¥${data.data.expenditure ?: "0"}"
                        // Page 1 replaces the list, while any later page is appended to the rows
                        // already loaded.
                        if (pageNum != 1) {
                            mList.addAll(data.data.pager.pageList)
                            listAdapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.data.pager.pageList)
                            listAdapter.setList(mList)
                        }
                        // A full page means more may follow; with pageSize 10, 10 rows keep
                        // hasMore true, but 7 rows set it false, so the next onLoadMore stops
                        // without a request.
                        hasMore =
                            data.data.pager.pageList.size >= pageSize
                    } else {
                        hasMore = false
                    }
                    dismissLoadingDialog()
                    stopLoad(
                        mList,
                        listAdapter,
                        stateLayout,
                        srl_content
                    )
                }
                is VmState.Error -> {
                    LogUtils.v("xxx", resource.error.errorMsg)
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again; page 1 stays at 1.
                    if (pageNum > 1) pageNum -= 1
                    // An empty message shows no toast.
                    if (resource.error.errorMsg != "") showToast(resource.error.errorMsg)
                    dismissLoadingDialog()
                    stopLoad(
                        mList,
                        listAdapter,
                        stateLayout,
                        srl_content
                    )
                }
            }
        })
    }

    override fun initData() {
        requestData()
    }

    override fun initListener() {
        select_year.click {
            CardDatePickerDialog.builder(this)
                .setTitle("选择日期")
                .setDisplayType(mdisplayList)  //需要展示的滚轮
                .setBackGroundModel(1)
                .setMaxTime(System.currentTimeMillis())
                .setThemeColor(color(R.color.bank_bg01))
                .setMinTime(calendar.timeInMillis)
                .showBackNow(false)
                .showDateLabel(true)//显示标签
                .showFocusDateInfo(false)//显示焦点信息
                .setLabelText("年", "月")
                .setOnCancel("关闭") {}
                .setOnChoose("选择") {
                    // The result is in the library's default pattern, so splitting on '-' gives
                    // the year first and the zero-padded month second, e.g. "2023-07-15 10:00:00"
                    // yields "2023" and "07".
                    val de = TimeUtils.millis2String(it)
                    val split = de.split("-")
                    year = split[0]
                    month = split[1]
                    select_year.text = "${split[0]}-${split[1]}"
                    // A new month starts again at page 1, so the observer replaces the list
                    // instead of appending to it.
                    pageNum = 1
                    requestData()
                }.build().show()
        }
    }


    private val calendar by lazy { Calendar.getInstance() }//初始化当前时间

    var year = "" //当前年份
    var month = "" //当前月份

    fun requestData() {
        // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so a new query can
        // page again.
        srl_content.setNoMoreData(false)//恢复上拉状态
        viewModel.getWalletList(type, month, year, pageNum, pageSize)
    }

    var hasMore = true  //是否还有更多
    var pageNum = 1
    var pageSize = 10//加载多少条
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            pageNum += 1
            requestData()
        } else {
            // No request is made; the footer stays in no-more-data state until requestData resets
            // it.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
