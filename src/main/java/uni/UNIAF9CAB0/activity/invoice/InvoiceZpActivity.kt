/*
 * Shows a paged list of orders that can be invoiced, lets the user filter them by a start and end
 * date, select single orders or all of them, and then opens the invoice form with that selection.
 * requestData sends pageNum, pageSize, startTime and endTime to userViewModel.selectInvoiceOrder,
 * and the observer set up in initMonitor puts the result into mList, totalNum and residueMoney,
 * then ends the refresh or load-more gesture. Item clicks, the select-all toggle and the date
 * pickers all change the shared mList flags, isAllSelect, the date fields and pageNum, and most of
 * them then call calculatePrice or a new page-1 request. viewModel is lateinit, so initViewModel
 * must run before initMonitor or initData use it.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.setTopDrawables
import com.zensatra.base.ext.click
import com.zensatra.base.state.VmObserverLoading
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.invoice_zp_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.InvoiceZpAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.InvoiceModel
import uni.UNIAF9CAB0.model.InvoiceTransModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class InvoiceZpActivity :myBaseActivity(),OnRefreshListener, OnLoadMoreListener {



    /**
     * Backing list for the adapter; the isSelect flag on each item is the selection state read by
     * calculatePrice and commitData.
     */
    val mList = ArrayList<InvoiceModel.InvoiceBizList.Page>()
    val adapter by lazy { InvoiceZpAdapter(mList) }
    private var hasMore: Boolean = true
    /**
     * Page index starting at 1; a refresh, a date change or the bus event sets it back to 1 so
     * that the observer replaces the list instead of appending to it.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 10

    private lateinit var viewModel : userViewModel

    /**
     * Sends pull-to-refresh and load-more events to this activity's onRefresh and onLoadMore.
     */
    override fun initView() {
        setWhiteTitle("开票")
        titleBar.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,19F)
        titleBar.rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP,19F)
        setRightTitle("开票记录")
        setRightTitleColor(R.color.black)
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    /**
     * Uses "yyyy-MM-dd" when format is null or empty and parses in GMT+8; any parse exception is
     * logged and null is returned, e.g. "2021-03-05" gives midnight of that day in GMT+8.
     */
    fun parseServerTime(serverTime: String?, format: String?): Date? {
        val pattern = if (format.isNullOrEmpty()) "yyyy-MM-dd" else format
        val sdf = SimpleDateFormat(pattern, Locale.CHINESE)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8:00")
        var date: Date? = null
        try {
            date = sdf.parse(serverTime)
        } catch (e: Exception) {
            Log.e("syy", "syy========" + e.toString())
        }
        return date
    }

    override fun initData() {

        val df = SimpleDateFormat("yyyy.MM.dd")
        val df2 = SimpleDateFormat("yyyy-MM-dd")

        // Attaches the adapter before the first request so the first page shows up as soon as it
        // arrives.
        rv_list.adapter = adapter
        adapter.setList(mList)

        pageNum = 1
        requestData()
    }

    override fun initMonitor() {
        // On an "updateInvoice" event the select-all state and its icon are reset and the list is
        // reloaded from page 1.
        ElegantBus.getDefault("updateInvoice").observe(this,object :ObserverWrapper<Any>(){
            override fun onChanged(v: Any?) {
                pageNum = 1
                isAllSelect = false
                tv_select_all.setTopDrawables(getDrawable(R.mipmap.kp_unselect))
                requestData()
            }
        })

        viewModel.selectInvoiceOrderData.observe(this, VmObserverLoading<InvoiceModel>(this,this){

            // A null result is ignored, so the list and the refresh state stay as they were.
            if(it == null){
                return@VmObserverLoading
            }

            try {

                // Server-side total of orders, compared in the item click handler with the number
                // of checked items; a non-numeric value throws, and the catch below then skips the
                // rest of this update.
                totalNum = it.invoicePostCount.toInt()

                // Page 1 replaces the content; later pages are appended to what is already loaded.
                if(pageNum==1){
                    mList.clear()
                    adapter.setList(mList)
                }

                mList.addAll(it.invoicePostList.page.items)
                // Amount shown when select-all is on, used instead of summing the loaded items.
                residueMoney = it.invoicePostList.countMonthMoney

                srl_content.setNoMoreData(!it.invoicePostList.page.hasAnotherPage)

                adapter.setList(mList)

                // Ends the gesture that matches the page requested: page 1 ends a refresh, any
                // other page ends a load-more; an empty page or no further page ends it in the
                // no-more-data state.
                when (pageNum) {
                    1 -> if (it.invoicePostList.page.items.isNullOrEmpty() || !it.invoicePostList.page.hasAnotherPage) {
                        srl_content?.finishRefreshWithNoMoreData()
                    } else {
                        srl_content?.finishRefresh()
                    }
                    else -> if (it.invoicePostList.page.items.isNullOrEmpty() || !it.invoicePostList.page.hasAnotherPage) {
                        srl_content?.finishLoadMoreWithNoMoreData()
                    } else {
                        srl_content?.finishLoadMore()
                    }
                }


            }catch (e:Exception){
                Log.e("baoj","=s=="+e.toString())
            }


        })



    }


    override fun initListener() {
        adapter.run {
            // These child views are registered, but the child click handler below ignores their
            // clicks.
            addChildClickViewIds(
                R.id.rr_more, R.id.tv_rule ,R.id.ll_share
            )
            setOnItemChildClickListener { _, _, _ -> }
            // Flips the tapped item, then counts the checked items in mList; select-all turns on
            // only when that count equals totalNum, e.g. all 10 loaded items checked with totalNum
            // 25 leaves it off.
            setOnItemClickListener { _, _, position ->

                val info = adapter.getItem(position) as InvoiceModel.InvoiceBizList.Page
                info.isSelect = !info.isSelect

                adapter.setList(mList)

                var selectInt = 0
                mList.forEach {
                    if(it.isSelect)
                        selectInt++
                }
                if(selectInt == totalNum){
                    isAllSelect = true
                    tv_select_all.setTopDrawables(getDrawable(R.mipmap.kp_selected))
                }else{
                    isAllSelect = false
                    tv_select_all.setTopDrawables(getDrawable(R.mipmap.kp_unselect))
                }

                calculatePrice()
            }
        }
        // Select-all sets or clears the flag on every loaded item; the price then comes from
        // residueMoney rather than from these items.
        tv_select_all.click {

            isAllSelect = !isAllSelect

            if(isAllSelect){

                mList.forEach {
                    it.isSelect = true
                }

                adapter.setList(mList)
                tv_select_all.setTopDrawables(getDrawable(R.mipmap.kp_selected))

            }else{

                mList.forEach {
                    it.isSelect = false
                }

                adapter.setList(mList)
                tv_select_all.setTopDrawables(getDrawable(R.mipmap.kp_unselect))
            }

            calculatePrice()

        }

        // The picker is rebuilt before each show so its allowed range reflects the date already
        // chosen for the other end.
        tv_start_time.click {
            initTimePicker(1)
            pvTime.show()
        }

        tv_end_time.click {
            initTimePicker(2)
            pvTime.show()
        }


        // The Boolean is passed on as "isAddInvoice" to tell the form which button was used.
        tv_add_invoice.click {
            commitData(true)
        }

        tv_normal_invoice.click {
            commitData(false)
        }
    }


    /**
     * Shows residueMoney when select-all is on; otherwise it starts from "0.00" and adds the
     * payAmount of each checked item through priceUtils.addNum with 2 as the last argument.
     */
    internal fun calculatePrice(){
        var priceNum = "0.00"

        if(isAllSelect){
            priceNum = residueMoney
        }else{
            mList.forEach {
                if(it.isSelect ){
                    priceNum = priceUtils.addNum(priceNum,it.payAmount,2)
                }
            }
        }

        tv_sy_money.text = "￥$priceNum"
    }

    /**
     * With select-all on, recruitIdList stays empty and the flag alone stands for the selection;
     * otherwise it collects the recruitId of each checked loaded item, and an empty result shows a
     * toast. The date strings are "" when no date was picked.
     */
    private fun commitData(isAddInvoice : Boolean){
        if(mList.size ==0 ) {
            showToast("请选择开票订单")
            return
        }

        val recruitIdList = ArrayList<String>()

        if(!isAllSelect){
            mList.forEach {
                if(it.isSelect){
                    recruitIdList.add(it.recruitId)
                }
            }
        }

        if(!isAllSelect && recruitIdList.size <= 0){
            showToast("请选择开票订单")
            return
        }

        val invoiceTransModel = InvoiceTransModel("", isAllSelect, recruitIdList, startTime, endTime)
        startActivity(Intent(this, InvoiceMainZpActivity::class.java).putExtras("isAddInvoice" to isAddInvoice,"invoiceTransModel" to invoiceTransModel))
    }

    private fun requestData(){
        viewModel.selectInvoiceOrder(pageNum,pageSize,startTime,endTime)
    }

    /**
     * 下拉刷新
     * @param refreshLayout SmartRefreshLayout
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the no-more-data state so load-more works again after a refresh.
        srl_content.setNoMoreData(false)
        pageNum = 1
        requestData()
    }

    // 上拉加载更多
   override  fun onLoadMore(refreshLayout: RefreshLayout) {
        // hasMore starts true and is the only check made before moving to the next page.
        if (hasMore) {
            pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData() //将不会再次触发加载更多事件
        }
    }

    /**
     * Built by initTimePicker right before each show.
     */
    private lateinit var pvTime: TimePickerView
    /**
     * Date parts of the picked dates, with 0-based months as in Calendar; a year of 0 means that
     * date has not been picked yet.
     */
    private  var startYear =0
    private  var startMonth =0
    private  var startDay =0
    private  var endYear =0
    private  var endMonth =0
    private  var endDay =0
    /**
     * "yyyy-MM-dd" strings sent with each request and passed to the invoice form; empty until a
     * date is picked.
     */
    private var startTime = ""
    private var endTime = ""
    internal var totalNum = 0

    internal var residueMoney = ""
    // 是否全选
    private var isAllSelect = false


    /**
     * Type 1 builds the start picker, which runs from 1 January 2021 to the chosen end date (or
     * today) and opens on that upper bound. Any other type builds the end picker, which runs from
     * the chosen start date (or 1 January 2021) to today. This keeps start on or before end.
     */
    private fun initTimePicker(type :Int) {
        if(type == 1){
            if(endYear !=0){
                val startCalendar = Calendar.getInstance() //最小可选时间

                // Calendar months are 0-based, so (2021, 0, 1) is 1 January 2021; the time of day
                // is left as the current time.
                startCalendar.set(2021, 0, 1)
                val endCalendar = Calendar.getInstance() //最大可选时间
                endCalendar.set(
                    endYear, endMonth, endDay
                )
                pvTime = TimePickerBuilder(this,
                    OnTimeSelectListener { date, v -> //选中事件回调
                        showTime(date,type)
                    })
                    .setDate(endCalendar)// 如果不设置的话，默认是系统时间
                    .setRangDate(startCalendar, endCalendar) //起始终止年月日设定
                    .setType(true, true, true, false, false, false) //分别对应年月日时分秒，默认全部显示
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择")
                    .build()
            }else{
                val startCalendar = Calendar.getInstance() //最小可选时间

                startCalendar.set(2021, 0, 1)
                val endCalendar = Calendar.getInstance() //最大可选时间

                val calendar = Calendar.getInstance() //当前时间
                pvTime = TimePickerBuilder(this,
                    OnTimeSelectListener { date, v -> //选中事件回调
                        showTime(date,type)
                    })
                    .setDate(calendar)// 如果不设置的话，默认是系统时间
                    .setRangDate(startCalendar, endCalendar) //起始终止年月日设定
                    .setType(true, true, true, false, false, false) //分别对应年月日时分秒，默认全部显示
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择")
                    .build()
            }
        }else{
            if(startYear ==0 ){
                val startCalendar = Calendar.getInstance() //最小可选时间

                startCalendar.set(2021, 0, 1)
                val endCalendar = Calendar.getInstance() //最大可选时间

                val calendar = Calendar.getInstance() //当前时间
                pvTime = TimePickerBuilder(this,
                    OnTimeSelectListener { date, v -> //选中事件回调
                        showTime(date,type)
                    }
                )
                    .setDate(calendar)// 如果不设置的话，默认是系统时间
                    .setRangDate(startCalendar, endCalendar) //起始终止年月日设定
                    .setType(true, true, true, false, false, false) //分别对应年月日时分秒，默认全部显示
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择")
                    .build()
            }else{
                val calendar = Calendar.getInstance() //已选的开始日期
                // The chosen start date is both the default and the earliest date the end picker
                // allows.
                calendar.set(startYear,startMonth,startDay)
                val endCalendar = Calendar.getInstance() //最大可选时间
                pvTime = TimePickerBuilder(this,
                    OnTimeSelectListener { date, v -> //选中事件回调
                        showTime(date,type)
                    }
                )
                    .setDate(calendar)// 如果不设置的话，默认是系统时间
                    .setRangDate(calendar, endCalendar) //起始终止年月日设定
                    .setType(true, true, true, false, false, false) //分别对应年月日时分秒，默认全部显示
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择")
                    .build()

            }
        }

    }


    private fun getTime( date: Date) :String{//可根据需要自行截取数据显示

        var format: java.text.DateFormat

        format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(date)
    }

    /**
     * Request format, unlike the dotted label format used by getTime.
     */
    private fun getYMDTime(date: Date): String{//可根据需要自行截取数据显示
        var format: java.text.DateFormat
        format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)

    }

    private fun getYear(date: Date) :Int{//可根据需要自行截取数据显示
        var format: java.text.DateFormat
        format = SimpleDateFormat("yyyy")

        return format.format(date). toInt()

    }

    private fun getMonth(date: Date) :Int{//可根据需要自行截取数据显示
        var format: java.text.DateFormat
        format = SimpleDateFormat("MM")

        // Subtracts 1 to match Calendar's 0-based months, e.g. "03" gives 2, so the value can go
        // straight back into Calendar.set in initTimePicker.
        return format.format(date). toInt() - 1

    }

    private fun getDay(date: Date) :Int{//可根据需要自行截取数据显示
        var format: java.text.DateFormat
        format = SimpleDateFormat("dd")

        return format.format(date). toInt()

    }

    /**
     * Parsing with a ParsePosition returns null on a bad string instead of throwing.
     */
    fun strToDate(strDate: String?): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val pos = ParsePosition(0)
        return formatter.parse(strDate, pos)
    }

    /**
     * Example: 5 March 2021 as the start sets startMonth 2, the label "2021.03.05" and startTime
     * "2021-03-05". When isUpdateData is true, select-all is cleared and the list is reloaded from
     * page 1 with the new range.
     */
    private fun showTime(date:Date,type:Int,isUpdateData :Boolean=true){
        if(type == 1){
            startYear = getYear(date)
            startMonth = getMonth(date)
            startDay = getDay(date)
            tv_start_time.text = getTime(date)
            startTime = getYMDTime(date)
        }else{
            endYear = getYear(date)
            endMonth = getMonth(date)
            endDay = getDay(date)
            tv_end_time.text = getTime(date)
            endTime = getYMDTime(date)
        }

        if(isUpdateData){
            isAllSelect = false
            tv_select_all.setTopDrawables(getDrawable(R.mipmap.kp_unselect))
            pageNum = 1
            requestData()
            srl_content.setNoMoreData(false)
        }

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }

    override fun getLayoutID() = R.layout.invoice_zp_activity

    override fun getBundleExtras(extras: Bundle?) {

    }

    /**
     * The right title button opens the invoice record list.
     */
    override fun rightClick() {
        startActivity(Intent(this, InvoiceListZpActivity::class.java).putExtras())
    }
}
