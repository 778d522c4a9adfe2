/*
 * Shows a monthly calendar of account income for the logged-in user, with a filterable list of
 * money entries for that month or for a chosen day. initData builds the week header and the day
 * grid from getYear, getMonth and getMonthOfDayList, then calls getCalendarData. getCalendarData
 * asks userViewModel for the calendar summary and the money list, and the LiveData observers
 * registered in initListener receive the results. The shared fields mCurrentYear, mCurrentMonth,
 * mCurrentDay and the three filter values are sent with every request, so the handlers set or
 * reset them before asking again. Login state decides which view groups are visible, both at
 * start-up and through messages on the "wo" bus.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.click
import com.zensatra.base.ui.MyDividerItemDecoration

import kotlinx.android.synthetic.main.account_boss_income_fragment.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.CalendarDateBean
import uni.UNIAF9CAB0.accountModel.CalendarIncomeAdapter
import uni.UNIAF9CAB0.accountModel.CalendarIncomeWeekAdapter
import uni.UNIAF9CAB0.accountModel.getYear
import uni.UNIAF9CAB0.accountModel.getMonth
import uni.UNIAF9CAB0.accountModel.getMonthOfDayList
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.BossAccountMoneyListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class AccountBossIncomeFragment : MyBaseFragment() {
    override fun getLayoutID(): Int = R.layout.account_boss_income_fragment
    /**
     * Time in milliseconds of the last request pair sent by getCalendarData. It starts at 0, so
     * the first call always passes the minTime check.
     */
    var lastTime: Long = 0
    private var hasMore = false

    //日历
    private val mCalendarWeekList: List<String> by lazy(AccountBossIncomeFragmentMCalendarWeekListClosure2)
    private val mCalendarIncomeWeekAdapter by lazy { CalendarIncomeWeekAdapter(mCalendarWeekList) }
    /**
     * Day cells of the month on screen. The same list instance is given to mCalendarIncomeAdapter,
     * so month changes clear and refill it in place instead of replacing it.
     */
    internal val mCalendarList = arrayListOf<CalendarDateBean>()
    internal val mCalendarIncomeAdapter by lazy { CalendarIncomeAdapter(mCalendarList) }
    /**
     * Displayed year and month, with the month kept in 1..12 by the wrap logic in the arrow
     * handlers. Both are set in initData before anything reads them.
     */
    internal var mCurrentYear = 0
    internal var mCurrentMonth = 0
    /**
     * Money entries of the current request. The click handlers index this list directly by adapter
     * position, and checkCanAccount scans it.
     */
    internal val mCalendarDataList = arrayListOf<BossAccountMoneyListModel>()
    internal val mCalendarIncomeDataAdapter by lazy { BossCalendarIncomeDataAdapter(mCalendarDataList) }
    /**
     * An empty value means the whole month is requested. It is cleared on every month change and
     * passed both to the money list request and to AccountBossJsListActivity.
     */
    internal var mCurrentDay=""

    /**
     * Shows the not-logged-in group and hides the other three, or the reverse, depending on
     * app.isLogin. The "wo" bus handler below applies the same pairs.
     */
    override fun initView() {
        if (!app.isLogin) {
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

    }

    override fun initData() {
        // The year and month must be set before the title, the day grid and the first request use
        // them.
        mCurrentYear = getYear()
        mCurrentMonth = getMonth()
        //日历控件
        rv_list_week.layoutManager = GridLayoutManager(mContext, 7)
        rv_list_week.adapter = mCalendarIncomeWeekAdapter
        mCalendarIncomeWeekAdapter.setList(mCalendarWeekList)
        rv_list.layoutManager = GridLayoutManager(mContext, 7)
        mCalendarList.clear()
        // The month is not zero-padded, so month 3 is shown as "<year>.3".
        tv_current_time.text = mCurrentYear.toString() + "." + mCurrentMonth.toString()
        mCalendarList.addAll(getMonthOfDayList(mCurrentYear, mCurrentMonth))
        rv_list.adapter = mCalendarIncomeAdapter
        mCalendarIncomeAdapter.setList(mCalendarList)
        // Nothing is sent here if the user is logged out, because getCalendarData returns early.
        getCalendarData()
        //日历控件数据
        rv_list_data.addItemDecoration(MyDividerItemDecoration(activity as Activity))
        rv_list_data.adapter = mCalendarIncomeDataAdapter
        mCalendarIncomeDataAdapter.setList(mCalendarDataList)

    }

    override fun onResume() {
        // Any exception from the request is printed and swallowed, so super.onResume still runs.
        try {
            getCalendarData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onResume()
    }

    override fun initListener() {
        // Each LiveData is observed with this fragment as lifecycle owner, so its updates stop
        // once the fragment is destroyed.
        viewModel.fbossFzrProjectListData.observe(this, AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure(this, this))

        viewModel.bossBatchCollectionData.observe(this, AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure2(this, this))
        viewModel.bossAccountCalendarData.observe(this, AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure3(this, this))
        viewModel.bossAccountMoneyListData.observe(this, AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure4(this, this))
        // Only String payloads are handled, and a string matching none of the three branches
        // changes nothing. The first branch shows the logged-in views. The other two hide them and
        // reset both amount labels to "￥0.00", so no figures from the old account stay on screen.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any?>() {
            override fun onChanged(data: Any?) {
                if (data is String) {
                    if (data == "登录成功") {
                        rr_no_login.gone()
                        ll_login_status.visible()
                        rr_data.visible()
                        rr_js.visible()
                    } else if (data == "退出登录") {
                        rr_no_login.visible()
                        ll_login_status.gone()
                        rr_data.gone()
                        rr_js.gone()
                        tv_current_money.text="￥0.00"
                        tv_history_money.text="￥0.00"
                    } else if (data == "账户在其他地方登录") {
                        rr_no_login.visible()
                        ll_login_status.gone()
                        rr_data.gone()
                        rr_js.gone()
                        tv_current_money.text="￥0.00"
                        tv_history_money.text="￥0.00"
                    }
                }
            }

        })
        tv_jsdz.click(AccountBossIncomeFragmentInitListenerClosure6(this))
        // The two filter rows send the same request and differ only in mSelectIndex. It is set
        // before the call, so the value is already in place when the response reaches the
        // fbossFzrProjectListData observer.
        rr_fzr.click {
            mSelectIndex=0
            viewModel.bossFzrProjectList()
        }
        rr_project_name.click {
            mSelectIndex=1
            viewModel.bossFzrProjectList()
        }

        rr_js_status.click(AccountBossIncomeFragmentInitListenerClosure9(this))
        // Opens the list with the current year, month and day and no "isSettlement" extra. The
        // three rows below send the same extras plus "isSettlement" set to "1", "2" or "3".
        tv_see_more.click {
            activity?.let { act ->
                act.startActivity(
                    Intent(act, AccountBossJsListActivity::class.java).putExtras(
                        "mCurrentYear" to mCurrentYear,
                        "mCurrentMonth" to mCurrentMonth,
                        "mCurrentDay" to mCurrentDay
                    )
                )
            }
        }
        ll_wjs.click {
            activity?.let { act ->
                act.startActivity(
                    Intent(act, AccountBossJsListActivity::class.java).putExtras(
                        "mCurrentYear" to mCurrentYear,
                        "mCurrentMonth" to mCurrentMonth,
                        "mCurrentDay" to mCurrentDay,
                        "isSettlement" to "1"
                    )
                )
            }
        }
        ll_yjs.click {
            activity?.let { act ->
                act.startActivity(
                    Intent(act, AccountBossJsListActivity::class.java).putExtras(
                        "mCurrentYear" to mCurrentYear,
                        "mCurrentMonth" to mCurrentMonth,
                        "mCurrentDay" to mCurrentDay,
                        "isSettlement" to "2"
                    )
                )
            }
        }
        ll_yzje.click {
            activity?.let { act ->
                act.startActivity(
                    Intent(act, AccountBossJsListActivity::class.java).putExtras(
                        "mCurrentYear" to mCurrentYear,
                        "mCurrentMonth" to mCurrentMonth,
                        "mCurrentDay" to mCurrentDay,
                        "isSettlement" to "3"
                    )
                )
            }
        }
        // Opens the login screen only while logged out, so taps after login do nothing.
        ll_login.click {
            if (!app.isLogin) {
                activity?.let { act ->
                    act.startActivity(Intent(act, loginActivity::class.java).putExtras())
                }
            }
        }
        // Steps back one month, wrapping January to December of the year before: year Y, month 1
        // becomes Y-1, 12, while month 5 becomes 4. It then rebuilds the grid, clears the selected
        // day in the adapter and in mCurrentDay, and resets the filters. The new request therefore
        // covers the whole new month, unfiltered.
        img_time_left.click {
            if (mCurrentMonth == 1) {
                mCurrentMonth = 12
                mCurrentYear = mCurrentYear - 1
            } else {
                mCurrentMonth = mCurrentMonth - 1
            }
            tv_current_time.text = mCurrentYear.toString() + "." + mCurrentMonth.toString()
            mCalendarList.clear()
            mCalendarList.addAll(getMonthOfDayList(mCurrentYear, mCurrentMonth))
            mCalendarIncomeAdapter.selectTime = ""
            mCalendarIncomeAdapter.setList(mCalendarList)
            mCurrentDay=""
            // The reset has to come before getCalendarData, because the request reads bossName,
            // categoryName and isSettlement.
            clearSelectStatus()
            getCalendarData()

        }
        // Mirror of the left arrow: December of year Y becomes January of Y+1.
        img_time_right.click {
            if (mCurrentMonth == 12) {
                mCurrentMonth = 1
                mCurrentYear = mCurrentYear + 1
            } else {
                mCurrentMonth = mCurrentMonth + 1
            }
            tv_current_time.text = mCurrentYear.toString() + "." + mCurrentMonth.toString()
            mCalendarList.clear()
            mCalendarList.addAll(getMonthOfDayList(mCurrentYear, mCurrentMonth))
            mCalendarIncomeAdapter.selectTime = ""
            mCalendarIncomeAdapter.setList(mCalendarList)
            mCurrentDay=""
            clearSelectStatus()
            getCalendarData()

        }
        img_jizhang.click(AccountBossIncomeFragmentInitListenerClosure17(this))

        mCalendarIncomeAdapter.setOnItemClickListener(AccountBossIncomeFragmentInitListenerInlinedApplyLambda1(this))
        // Both ids are registered for child clicks and are handled by the same branch below, so a
        // tap on either toggles the entry.
        mCalendarIncomeDataAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.img_select_status,R.id.rr_select)
        mCalendarIncomeDataAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The position is used directly as an index into mCalendarDataList. This holds
                // because the adapter was given that list through setList.
                val model = mCalendarDataList[position]
                when (view.id) {
                    com.zbhlw.zyxsg.R.id.img_select_status,R.id.rr_select -> {
                        // only unsettled entries can be toggled
                        if(model.isSettlement=="1"){
                            model.isSelect = !model.isSelect
                        }
                        // The list is passed again to redraw the check state, even when the entry
                        // was not toggled. checkCanAccount then updates the button to match.
                        mCalendarIncomeDataAdapter.setList(mCalendarDataList)
                        checkCanAccount()
                    }

                }
            }

        })
        mCalendarIncomeDataAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val model = mCalendarDataList[position]

                // An entry whose isKeepAccount is "1" opens BossBookkeepingDetailsActivity, and
                // every other value opens BossBookkeepingYzDetailsActivity. Both receive only the
                // entry's id.
                if(model.isKeepAccount=="1"){
                    activity?.let { act ->
                        act.startActivity(
                            Intent(act, BossBookkeepingDetailsActivity::class.java).putExtras(
                                "id" to model.id
                            )
                        )
                    }
                }else{
                    activity?.let { act ->
                        act.startActivity(
                            Intent(act, BossBookkeepingYzDetailsActivity::class.java).putExtras(
                                "id" to model.id
                            )
                        )
                    }
                }

            }

        })
    }
    internal val mJsStatusList: List<String> by lazy(AccountBossIncomeFragmentMJsStatusListClosure2)
    /**
     * Lateinit, so initViewModel has to have run before initListener or getCalendarData read it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var  viewModel: userViewModel
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    /**
     * Filter state sent by getCalendarData. An empty string is passed to the request as it is, and
     * each index is reset together with its name in clearSelectStatus.
     */
    internal var bossName=""
    internal var bossNameIndex=0
    internal var categoryName=""
    internal var categoryIndex=0
    internal var isSettlement=""
    internal var isSettlementIndex=0
    internal var mSelectIndex=0
    /**
     * Empties all three filters and their indexes, and puts the placeholder labels back in the
     * grey #636666. It sends no request itself, so callers follow it with getCalendarData.
     */
    internal fun clearSelectStatus(){
        bossName=""
        bossNameIndex=0
        categoryName=""
        categoryIndex=0
        isSettlement=""
        isSettlementIndex=0
        tv_fzr_name.text="工人名称"
        tv_project_name.text="项目名称"
        tv_js_status.text="结算状态"
        tv_fzr_name.setTextColor(Color.parseColor("#636666"))
        tv_project_name.setTextColor(Color.parseColor("#636666"))
        tv_js_status.setTextColor(Color.parseColor("#636666"))
    }
    internal var canAccount=false
    /**
     * canAccount becomes true as soon as one entry has isSelect set, and the loop stops there. An
     * empty list, or one with nothing selected, leaves it false. The result picks one of two
     * backgrounds for tv_jsdz.
     */
    fun checkCanAccount(){
        canAccount=false
        for(di in mCalendarDataList){
            if(di.isSelect){
                canAccount=true
                break
            }
        }
        if(canAccount){
            tv_jsdz.setBackgroundResource(R.drawable.account_jsdz_shape)
        }else{
            tv_jsdz.setBackgroundResource(R.drawable.account_jsdz_unselect_shape)
        }
    }
    /**
     * Reloads when the fragment is shown again. If this call lands within minTime of an onResume
     * request, the throttle drops it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getCalendarData()
        }
    }

    val minTime = 200L
    /**
     * Both requests share one throttle check. For example, a call at 1000 ms is sent, a call at
     * 1150 ms is dropped (150 is not over 200), and a call at 1250 ms is sent. A dropped call is
     * skipped, not deferred, so its current field values are never sent.
     */
    fun getCalendarData() {
        if (!app.isLogin) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > minTime) {
            lastTime = currentTime
            // The calendar request takes only the year and month, while the money list also
            // carries the selected day and the three filters.
            viewModel.bossAccountCalendar(mCurrentYear.toString(), mCurrentMonth.toString())
            viewModel.bossAccountMoneyList(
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
