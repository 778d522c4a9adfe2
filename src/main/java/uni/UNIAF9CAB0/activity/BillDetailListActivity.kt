/*
 * Shows a paged list of wallet bill records that can be filtered by bill category and by year and
 * month. Each filter change resets the page to 1 and calls requestData, which passes type, month,
 * year, pageNum and pageSize to the view model. Results come back through the walletListData
 * observer set up in initMonitor. Pull-to-refresh and load-more work through the same request
 * path, changing only pageNum.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.zensatra.base.ui.MyDividerItemDecoration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.bill_detail_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.adapter.walletListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.walletListPage
import uni.UNIAF9CAB0.viewModel.userViewModel

class BillDetailListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    /**
     * Category labels shown in the type grid. initView fills it with six entries when app.userType
     * is "2" and seven otherwise.
     */
    internal var billTypeList: MutableList<String> = mutableListOf()

    /**
     * Position in billTypeList that the grid highlights. It is only changed by a grid click.
     */
    private var selectTypeIndex = 0
    /**
     * Numeric filter code sent to getBillRecordList. It is set by the grid mapping or by the
     * select_all dialog, and is 0 when nothing has been chosen.
     */
    internal var type = 0
    /**
     * Passed unchanged to the date picker's setDisplayType.
     */
    val mdisplayList: List<Int> = mutableListOf(0, 1)

    /**
     * Choices for the select_all dialog. The index of the picked item becomes type, so these three
     * entries only produce the codes 0, 1 and 2.
     */
    val adapter by lazy {
        listDialogAdapter(
                mutableListOf(
                        dialogItemModel("全部", 0, true),
                        dialogItemModel("充值", 1),
                        dialogItemModel("提现", 2),
                )
        )
    }

    override fun initMonitor() {
        // Observes the bill list results with a loading state
        viewModel.walletListData.observe(this, BillDetailListActivityInitMonitorInlinedVmObserverLoadingClosure(this, this, this))
    }

    internal var mList: MutableList<walletListPage> = mutableListOf()
    override fun initView() {
        listAdapter.isShow = false
        setWhiteTitle("账单记录")
        if (app.userType == "2") {
            billTypeList.clear()
            billTypeList.add("全部账单")
            billTypeList.add("充值提现")
            billTypeList.add("发布")
            billTypeList.add("会员")
            billTypeList.add("奖励金")
            billTypeList.add("卡币")
        } else {
            billTypeList.clear()
            billTypeList.add("全部账单")
            billTypeList.add("充值提现")
            billTypeList.add("会员")
            billTypeList.add("工资")
            billTypeList.add("奖励金")
            billTypeList.add("社保")
            billTypeList.add("卡币")

        }

        try {
            // Sets a fixed start date on calendar. setMinTime uses it as the earliest date the
            // picker allows.
            calendar.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2019-1-1 00:00:00")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)

        rv_list.adapter = listAdapter
        rv_list.addItemDecoration(MyDividerItemDecoration(this))
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3. The first month is stored
        // without a leading zero.
        year = Calendar.getInstance().get(Calendar.YEAR).toString()
        month = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()

        select_year.text = "${year}年${month}月"
    }

    override fun initData() {
        // initData is also called after a picker or dialog choice. Each call reloads page data and
        // rebinds the whole type grid.
        requestData()

        rv_list_type.vertical(3).bindData(billTypeList, R.layout.bill_type_rv_item) { holder, _, i ->
            holder.setText(R.id.title, billTypeList[i])
            var title = holder.getView<TextView>(R.id.title)

            if (selectTypeIndex == i) {
                title.setTextColor(Color.parseColor("#FFF9991C"))
                title.setBackgroundResource(R.mipmap.bill_select)
            } else {
                title.setTextColor(Color.parseColor("#FF262626"))
                title.setBackgroundResource(R.mipmap.bill_unselect)
            }
        }.itemClick { _, _, i ->
            selectTypeIndex = i
            // Maps the clicked label to its code. "发布" exists only in the userType "2" list, and
            // "工资" and "社保" only in the other list. An unmatched label falls through and leaves
            // type as it was.
            when (billTypeList[i]) {
                "全部账单" -> {
                    type = 0
                }
                "充值提现" -> {
                    type = 1
                }
                "会员" -> {
                    type = 2
                }
                "工资" -> {
                    type = 3
                }
                "奖励金" -> {
                    type = 4
                }
                "社保" -> {
                    type = 5
                }
                "发布" -> {
                    type = 6
                }
                "卡币" -> {
                    type = 9
                }

                else -> {

                }
            }
            // Resets paging so the new filter starts again from the first page.
            pageNum = 1

            requestData()
            // Redraws every grid cell so the highlight moves to selectTypeIndex.
            rv_list_type.adapter?.notifyDataSetChanged()
        }


    }

    override fun initListener() {

        select_year.click {

            CardDatePickerDialog.builder(this)
                    .setTitle("选择日期")
                    .setDisplayType(mdisplayList)
                    .setBackGroundModel(1)
                    .setMaxTime(System.currentTimeMillis())
                    .setThemeColor(color(R.color.bank_bg01))
                    .setMinTime(calendar.timeInMillis)
                    .showBackNow(false).showDateLabel(true)
                    .showFocusDateInfo(false)
                    .setLabelText("年", "月")
                    .setOnChoose("选择") {
                        // millis2String with no pattern gives a "yyyy-MM-dd HH:mm:ss" string.
                        // Splitting it on "-" puts the year in index 0 and a two-digit month, such
                        // as "05", in index 1.
                        val s = TimeUtils.millis2String(it)
                        val list = s.split("-")
                        year = list[0]
                        month = list[1]
                        select_year.text = "${list[0]}-${list[1]}"
                        pageNum = 1
                        initData()
                    }.setOnCancel("关闭") {


                    }.build().show()
        }

        select_all.click {
            showButtonDialog(adapter) { item ->
                type = item?.index ?: 0
                select_all.text = item?.title
                pageNum = 1
                initData()
            }
        }

    }

    val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    internal var year = "" //年
    internal var month = "" //月

    private fun requestData() {
        // Clears any earlier no-more-data footer state before each request.
        srl_content.setNoMoreData(false)

        viewModel.getBillRecordList(type, month, year, pageNum, pageSize)
    }

    /**
     * Read only by onLoadMore. When it is false, no request is made and the footer is marked as
     * finished.
     */
    internal var hasMore = true
    var pageNum = 1
    internal var pageSize = 10


    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // Moves to the next page, for example from page 1 to page 2 of 10 records, keeping the
            // current filters.
            pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    /**
     * Wraps mList, so the rows shown are whatever that list holds.
     */
    val listAdapter by lazy { walletListAdapter(mList) }

    override fun getLayoutID(): Int = R.layout.bill_detail_activity

    override fun initViewModel() {
        // initMonitor and requestData both use viewModel, so this must run before either of them.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


}
