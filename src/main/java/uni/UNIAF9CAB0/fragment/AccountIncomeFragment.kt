/*
 * Shows one month as a seven-column grid of day cells under a seven-column header row, plus a list
 * of money entries for that month, and refetches both when the month, login state or visibility
 * changes. initView fills the grids from today's year and month and calls getCalendarData, which
 * sends mCurrentYear, mCurrentMonth, mCurrentDay and the filter fields to userViewModel.
 * initListener registers the LiveData observers and all click handlers. The month arrows rebuild
 * mCalendarList, clear the day and filter state, and fetch again. viewModel is a lateinit field
 * set only in initViewModel, so that method must run before initView, initListener or
 * getCalendarData touch it.
 */
package uni.UNIAF9CAB0.fragment

import android.app.Activity
import android.graphics.Color

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.ui.MyDividerItemDecoration

import kotlinx.android.synthetic.main.account_income_fragment.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.AccountJsListActivity
import uni.UNIAF9CAB0.accountModel.CalendarDateBean
import uni.UNIAF9CAB0.accountModel.CalendarIncomeAdapter
import uni.UNIAF9CAB0.accountModel.CalendarIncomeDataAdapter
import uni.UNIAF9CAB0.accountModel.CalendarIncomeWeekAdapter
import uni.UNIAF9CAB0.accountModel.getMonth
import uni.UNIAF9CAB0.accountModel.getMonthOfDayList
import uni.UNIAF9CAB0.accountModel.getYear
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.bookkeepingDetailsActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.AccountMoneyListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class AccountIncomeFragment : MyBaseFragment() {


    /**
     * Reading this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel

    private val mCalendarWeekList: MutableList<String> by lazy(AccountIncomeFragmentMCalendarWeekListClosure2)

    private val mCalendarIncomeWeekAdapter: CalendarIncomeWeekAdapter by lazy {
        CalendarIncomeWeekAdapter(
            mCalendarWeekList
        )
    }

    /**
     * The adapter is built from this same list, and the list is cleared and refilled in place.
     * Code that needs the grid to change edits it here and then calls setList.
     */
    internal val mCalendarList = mutableListOf<CalendarDateBean>()
    internal val mCalendarIncomeAdapter: CalendarIncomeAdapter by lazy {
        CalendarIncomeAdapter(
            mCalendarList
        )
    }
    private var hasMore = false
    /**
     * Entries are edited in place when their isSelect flag is toggled, and checkCanAccount scans
     * this list to decide the button state.
     */
    internal val mCalendarDataList = mutableListOf<AccountMoneyListModel>()
    internal val mCalendarIncomeDataAdapter: CalendarIncomeDataAdapter by lazy {
        CalendarIncomeDataAdapter(
            mCalendarDataList
        )
    }
    /**
     * Stays 0 until initView sets it to the current year.
     */
    internal var mCurrentYear = 0
    internal var mCurrentMonth = 0
    /**
     * An empty string means no day is selected; it is passed unchanged to accountMoneyList and to
     * AccountJsListActivity.
     */
    internal var mCurrentDay = ""


    override fun initView() {
        mCurrentYear = getYear()
        mCurrentMonth = getMonth()
        val gridLayoutManager1 = GridLayoutManager(mContext, 7)
        rv_list_week.layoutManager = gridLayoutManager1
        rv_list_week.adapter = mCalendarIncomeWeekAdapter
        mCalendarIncomeWeekAdapter.setList(mCalendarWeekList)

        val gridLayoutManager = GridLayoutManager(mContext, 7)
        rv_list.layoutManager = gridLayoutManager
        // Clearing before addAll keeps a repeated call from appending a second month of cells.
        mCalendarList.clear()
        // Shows year and month joined by a dot with no zero padding, so month 3 appears as ".3"
        // after the year.
        tv_current_time.text = "${mCurrentYear}.${mCurrentMonth}"
        mCalendarList.addAll(getMonthOfDayList(mCurrentYear, mCurrentMonth))
        rv_list.adapter = mCalendarIncomeAdapter
        mCalendarIncomeAdapter.setList(mCalendarList)

        //获取日历数据
        getCalendarData()
        rv_list_data.addItemDecoration(MyDividerItemDecoration(activity as Activity))
        rv_list_data.adapter = mCalendarIncomeDataAdapter
        mCalendarIncomeDataAdapter.setList(mCalendarDataList)
    }

    override fun initData() {
        (context as? MainActivity)?.oneLoginCheck()
    }

    /**
     * Sets the four layout blocks from the current login state and then refetches. Exceptions from
     * the fetch are printed rather than allowed to crash the resume.
     */
    override fun onResume() {
        if (!app.isLogin()) {
            rr_no_login.visible()
            ll_login_status.gone()
            rr_data.gone()
            rr_js.gone()
        } else {
            rr_no_login.gone()
            ll_login_status.visible()
            rr_data.visible()
            rr_js.visible()
        }
        try {
            // May do nothing if it runs within 200 ms of the call made in initView.
            getCalendarData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onResume()
    }

    /**
     * These filter fields are sent by getCalendarData and reset together by clearSelectStatus.
     */
    internal var bossName = ""
    internal var bossNameIndex = 0
    internal var categoryName = ""
    internal var categoryIndex = 0
    internal var isSettlement = ""
    internal var isSettlementIndex = 0
    /**
     * rr_fzr sets this to 0 and rr_project_name sets it to 1, and both then make the same
     * fzrProjectList request. This field is the only thing that tells the two taps apart.
     */
    internal var mSelectIndex = 0
    internal val mJsStatusList: MutableList<String> by lazy(AccountIncomeFragmentMJsStatusListClosure2)
    override fun initListener() {
        // Opens the list screen with isSettlement "1". The next handler passes "2", and
        // tv_see_more passes no isSettlement extra.
        ll_wjs.click {
            startActivity<AccountJsListActivity>("mCurrentYear" to mCurrentYear, "mCurrentMonth" to mCurrentMonth,"mCurrentDay" to mCurrentDay,"isSettlement" to "1")
        }
        //已结算
        ll_yjs.click {
            startActivity<AccountJsListActivity>("mCurrentYear" to mCurrentYear, "mCurrentMonth" to mCurrentMonth,"mCurrentDay" to mCurrentDay,"isSettlement" to "2")

        }
        // Each observer uses this fragment as its lifecycle owner, so updates stop when the
        // fragment is destroyed.
        viewModel.fzrProjectListData.observe(this, AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure(this, this))
        viewModel.batchCollectionData.observe(this, AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure2(this, this))
        viewModel.accountCalendartData.observe(this, AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure3(this, this))
        viewModel.accountMoneyListData.observe(this, AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure4(this, this))

        // Listens on the "wo" bus channel. The first compared string shows the logged-in blocks.
        // Either of the other two strings hides them and resets both money labels to "￥0.00".
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(any: Any?) {

                // Values that are not strings, and strings that do not match, are ignored.
                if (any is String) {
                    if (any == "登录成功") {
                        rr_no_login.gone()
                        ll_login_status.visible()
                        rr_data.visible()
                        rr_js.visible()
                        return
                    } else if (any == "退出登录" || any == "账户在其他地方登录") {
                        rr_no_login.visible()
                        ll_login_status.gone()
                        rr_data.gone()
                        rr_js.gone()
                        tv_current_money.text = "￥0.00"
                        tv_history_money.text = "￥0.00"
                        return
                    }
                }


            }
        })

        //结算
        tv_jsdz.click(AccountIncomeFragmentInitListenerClosure8(this))
        rr_fzr.click {
            mSelectIndex = 0
            viewModel.fzrProjectList()
        }
        rr_project_name.click {
            mSelectIndex = 1
            viewModel.fzrProjectList()
        }
        rr_js_status.click(AccountIncomeFragmentInitListenerClosure11(this))
        //查看更多
        tv_see_more.click {
            startActivity<AccountJsListActivity>("mCurrentYear" to mCurrentYear, "mCurrentMonth" to mCurrentMonth,"mCurrentDay" to mCurrentDay)
        }

        ll_login.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            }
        }
        //上个月
        img_time_left.click {
            // Wraps January back to December of the previous year, so month 1 becomes month 12
            // with the year minus one.
            if (mCurrentMonth == 1) {
                mCurrentMonth = 12
                mCurrentYear -= 1
            } else {
                mCurrentMonth -= 1
            }
            tv_current_time.text = "${mCurrentYear}.${mCurrentMonth}"
            mCalendarList.clear()
            mCalendarList.addAll(getMonthOfDayList(mCurrentYear, mCurrentMonth))
            //没有选中日期
            mCalendarIncomeAdapter.selectTime = ""
            mCalendarIncomeAdapter.setList(mCalendarList)
            //注销
            mCurrentDay = ""
            clearSelectStatus()
            getCalendarData()
        }
        //下个月
        img_time_right.click {
            // Wraps December forward to January, so month 12 becomes month 1 with the year plus
            // one.
            if (mCurrentMonth == 12) {
                mCurrentMonth = 1
                mCurrentYear += 1
            } else {
                mCurrentMonth += 1
            }
            tv_current_time.text = "${mCurrentYear}.${mCurrentMonth}"
            mCalendarList.clear()
            mCalendarList.addAll(getMonthOfDayList(mCurrentYear, mCurrentMonth))
            //没有选中日期
            mCalendarIncomeAdapter.selectTime = ""
            mCalendarIncomeAdapter.setList(mCalendarList)
            //注销
            mCurrentDay = ""
            clearSelectStatus()
            getCalendarData()
        }
        img_jizhang.click(AccountIncomeFragmentInitListenerClosure16(this))
        mCalendarIncomeAdapter.setOnItemClickListener(AccountIncomeFragmentInitListenerInlinedApplyLambda1(this))
        mCalendarIncomeDataAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.img_select_status, R.id.rr_select)
        // Only entries whose isSettlement is "1" can be toggled. The whole list is rebound, and
        // then the settle button state is recomputed.
        mCalendarIncomeDataAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = mCalendarDataList[position]
            when (view.id) {
                com.zbhlw.zyxsg.R.id.img_select_status, R.id.rr_select -> {
                    if (data.isSettlement == "1") {
                        data.isSelect = !data.isSelect
                    }
                    mCalendarIncomeDataAdapter.setList(mCalendarDataList)
                    checkCanAccount()
                }
            }
        }
        // Tapping a row opens the details screen with that entry's id.
        mCalendarIncomeDataAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mCalendarDataList[position]
            startActivity<bookkeepingDetailsActivity>("id" to data.id)
        }
    }

    /**
     * Resets the filter fields and their three labels to default text and grey. It does not fetch;
     * callers call getCalendarData afterwards.
     */
    internal fun clearSelectStatus() {
        //注销
        bossName = ""
        bossNameIndex = 0
        categoryName = ""
        categoryIndex = 0
        isSettlement = ""
        isSettlementIndex = 0
        tv_fzr_name.text = "负责人"
        tv_project_name.text = "项目名称"
        tv_js_status.text = "结算状态"
        tv_fzr_name.setTextColor(Color.parseColor("#636666"))
        tv_project_name.setTextColor(Color.parseColor("#636666"))
        tv_js_status.setTextColor(Color.parseColor("#636666"))
    }

    //是否可以进行结算操作   默认不可以
    internal var canAccount = false
    /**
     * Sets canAccount to true if at least one entry has isSelect set, stopping at the first one
     * found. An empty list leaves canAccount false and shows the unselected background.
     */
    fun checkCanAccount() {
        canAccount = false
        loop@ for (data in mCalendarDataList) {
            if (data.isSelect) {
                canAccount = true
                break@loop
            }
        }
        if (canAccount)
            tv_jsdz.setBackgroundResource(R.drawable.account_jsdz_shape)
        else
            tv_jsdz.setBackgroundResource(R.drawable.account_jsdz_unselect_shape)
    }

    /**
     * Refetches only when the fragment becomes visible again, not when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getCalendarData()
        }
    }

    /**
     * Throttle state for getCalendarData. lastTime starts at 0, so the first logged-in call always
     * passes.
     */
    var lastTime = 0L
    val minTime = 200L
    fun getCalendarData() {
        if (app.isLogin()) {
            val nowTime = System.currentTimeMillis()
            // A call is dropped if it comes 200 ms or less after the last accepted one. For
            // example, calls at 1000 and 1150 send only the first, while a call at 1201 is sent.
            if (nowTime - lastTime > minTime) {
                lastTime = nowTime
                // The calendar request takes only year and month. The money list request also
                // takes the selected day and the three filters.
                viewModel.accountCalendar(mCurrentYear.toString(), mCurrentMonth.toString())
                viewModel.accountMoneyList(
                    mCurrentYear.toString(),
                    mCurrentMonth.toString(),
                    mCurrentDay,
                    bossName,
                    categoryName,
                    isSettlement
                )
            }
        }
    }

    override fun initViewModel() {
        // Passing this fragment as owner scopes the userViewModel to the fragment, not to its
        // activity.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.account_income_fragment
}
