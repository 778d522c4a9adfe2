/*
 * Shows a paged list of account money records, filtered by boss name, category and settlement
 * status, and lets the user select unsettled records and send them for batch collection. Filters
 * come from the launching extras and from the filter bars. Every reload goes through
 * getCalendarData, which is throttled and passes page, size and the filter strings to the
 * activity's userViewModel. Selection lives in each record's isSelect flag. After each change the
 * adapter is given the list again, and checkCanAccount recomputes canAccount, which gates the
 * collection dialog.
 */
package uni.UNIAF9CAB0.accountModel

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ui.MyDividerItemDecoration
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.bookkeepingDetailsActivity
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AccountMoneyListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class AccountJsListActivity : myBaseActivity(), OnLoadMoreListener{
    private var mCurrentYear = 0
    private var mCurrentMonth = 0
    var bossNameIndex: Int = 0
    var categoryIndex: Int = 0
    var isSettlementIndex: Int = 0
    var mSelectIndex: Int = 0
    /**
     * The same list instance is passed to the adapter's constructor and to every setList call, and
     * selection toggles change its elements in place.
     */
    val mCalendarDataList: MutableList<AccountMoneyListModel> = ArrayList()
    internal val mCalendarIncomeDataAdapter by lazy {
        CalendarIncomeDataAdapter(mCalendarDataList)
    }
    private var mCurrentDay = ""
    internal val mJsStatusList: List<String> by lazy(AccountJsListActivityMJsStatusListClosure2)
    var canAccount: Boolean = false

    /**
     * An empty string means no status filter; "1" and "2" are the unsettled and settled values
     * tested by changeSelectSort and the selection code.
     */
    var isSettlement: String = ""
    var bossName: String = ""
    var categoryName: String = ""
    /**
     * Page numbers start at 1, and each request asks for size records (100).
     */
    var page = 1
    internal var size = 100

    override fun getLayoutID(): Int {
        return R.layout.account_js_list_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras, or a null bundle, fall back to 0 or an empty string.
        mCurrentYear = extras?.getInt("mCurrentYear",0)?:0
        mCurrentMonth = extras?.getInt("mCurrentMonth",0)?:0
        mCurrentDay = extras?.getString("mCurrentDay","")?:""
        isSettlement = extras?.getString("isSettlement","")?:""
        Log.e("syy","syy==isSettlement=="+isSettlement)
        if (isSettlement == ""){
            isSettlementIndex = 0
        }else{
            // toInt throws NumberFormatException if the extra is not numeric.
            isSettlementIndex = isSettlement.toInt()
            // Updates the status label so the header shows a status filter passed in by the
            // caller.
            changeSelectSort()
        }
    }

    /**
     * Any value other than "1" or "2" leaves the label as it is; only clearSelectStatus restores
     * the default text and grey colour.
     */
    fun changeSelectSort(){
        when (isSettlement) {
            "2" -> {
                findViewById<TextView>(R.id.tv_js_status).text = "已结算"
                findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#0F76FF"))
            }
            "1" -> {
                findViewById<TextView>(R.id.tv_js_status).text = "未结算"
                findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#0F76FF"))
            }
        }
    }

    override fun initMonitor() {
        viewModel.accountMoneyListData.observe(this, AccountJsListActivityInitMonitorInlinedVmObserverLoadingClosure(this,this))
        viewModel.fzrProjectListData.observe(this, AccountJsListActivityInitMonitorInlinedVmObserverLoadingClosure2(this,this))
        viewModel.batchCollectionData.observe(this, AccountJsListActivityInitMonitorInlinedVmObserverLoadingClosure3(this,this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_list_data).addItemDecoration(MyDividerItemDecoration(this))
        findViewById<RecyclerView>(R.id.rv_list_data).adapter = mCalendarIncomeDataAdapter
        mCalendarIncomeDataAdapter.setList(mCalendarDataList)
    }

    override fun onResume() {
        // Resetting page to 1 makes each return to this screen reload from the first page, unless
        // the throttle in getCalendarData drops the call.
        page = 1
        getCalendarData()
        super.onResume()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_wjs).click {
            // The string drives the request and the index mirrors it; page is not reset here, so
            // the reload uses the current page.
            isSettlement = "1"
            isSettlementIndex = 1
            changeSelectSort()
            getCalendarData()
        }
        findViewById<LinearLayout>(R.id.ll_yjs).click {
            isSettlement = "2"
            isSettlementIndex = 2
            changeSelectSort()
            getCalendarData()
        }
        findViewById<XUILinearLayout>(R.id.ll_sk).click {
            // Nothing happens unless checkCanAccount found at least one selected record.
            if (canAccount){
                CheckAccountPayDialog(mContext, {
                    // comma-separated ids of the selected records
                    var ids = ""
                    // With selected ids 3 and 7 this builds "3,7,", and the trim below turns it
                    // into "3,7".
                    for (model in mCalendarDataList){
                        if (model.isSelect){
                            ids += model.id.toString() + ","
                        }
                    }
                    // With no selection ids stays empty and is sent as an empty string.
                    if (ids != "")
                        ids = ids.substring(0, ids.length - 1)
                    viewModel.batchCollection(ids)
                }).show()
            }
        }
        findViewById<TextView>(R.id.tv_select_all).click {
            // Only records whose isSettlement is "1" are selected or cleared, so settled rows
            // never change state.
            isAllSelect = !isAllSelect
            if (isAllSelect){
                findViewById<TextView>(R.id.tv_select_all).text = "取消全选"
                for (model in mCalendarDataList){
                    if (model.isSettlement == "1")
                        model.isSelect = true
                }
            }else{
                findViewById<TextView>(R.id.tv_select_all).text = "全选"
                for (model in mCalendarDataList){
                    if (model.isSettlement == "1")
                        model.isSelect = false
                }
            }
            mCalendarIncomeDataAdapter.setList(mCalendarDataList)
            checkCanAccount()
        }
        findViewById<RelativeLayout>(R.id.rr_fzr).click {
            // mSelectIndex records which bar asked for the list: 0 for rr_fzr and 1 for
            // rr_project_name.
            mSelectIndex = 0
            viewModel.fzrProjectList()
        }
        findViewById<RelativeLayout>(R.id.rr_project_name).click {
            mSelectIndex = 1
            viewModel.fzrProjectList()
        }
        findViewById<RelativeLayout>(R.id.rr_js_status).click(AccountJsListActivityInitListenerClosure8(this))
        mCalendarIncomeDataAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.img_select_status,R.id.rr_select)
        mCalendarIncomeDataAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = mCalendarDataList[position]
            when(view.id){
                com.zbhlw.zyxsg.R.id.img_select_status,R.id.rr_select->{
                    // Only unsettled rows toggle, but tapping a settled row still refreshes the
                    // list and the button state.
                    if (model.isSettlement == "1"){
                        model.isSelect = !model.isSelect
                    }
                    mCalendarIncomeDataAdapter.setList(mCalendarDataList)
                    checkCanAccount()
                }
            }
        }
        mCalendarIncomeDataAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mCalendarDataList[position]
            // Opens the detail screen and passes the record id under the key "id".
            startActivity(Intent(this, bookkeepingDetailsActivity::class.java).putExtras("id" to model.id))
        }
    }

    /**
     * Returns all three filters to their empty or zero defaults and restores the default labels
     * and grey colour.
     */
    private fun clearSelectStatus(){
        bossName = ""
        bossNameIndex = 0
        categoryName = ""
        categoryIndex = 0
        isSettlement = ""
        isSettlementIndex = 0
        findViewById<TextView>(R.id.tv_fzr_name).text = "负责人"
        findViewById<TextView>(R.id.tv_project_name).text = "项目名称"
        findViewById<TextView>(R.id.tv_js_status).text = "结算状态"
        findViewById<TextView>(R.id.tv_fzr_name).setTextColor(Color.parseColor("#636666"))
        findViewById<TextView>(R.id.tv_project_name).setTextColor(Color.parseColor("#636666"))
        findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#636666"))
    }

    var isAllSelect = false
     /**
      * Stops at the first selected record. The ll_sk background then shows whether the collection
      * action is available.
      */
     fun checkCanAccount(){
        canAccount = false
        for (model in mCalendarDataList){
            if (model.isSelect) {
                canAccount = true
                break
            }
        }
        if (canAccount){
            findViewById<XUILinearLayout>(R.id.ll_sk).setBackgroundResource(R.drawable.account_jsdz_shape)
        }else{
            findViewById<XUILinearLayout>(R.id.ll_sk).setBackgroundResource(R.drawable.account_jsdz_unselect_shape)
        }
    }

    var lastTime: Long = 0L
    val minTime: Long = 200
     fun getCalendarData(
            ) {
        // ignore requests fired within minTime of the previous one
        val currentTime: Long = System.currentTimeMillis()
        // lastTime starts at 0, so the first call always passes. A call 150 ms after it is
        // dropped, one 250 ms after passes, and one exactly 200 ms after is dropped, because the
        // test is strict.
        val elapsedTime: Long = currentTime - lastTime
        if (elapsedTime > minTime) {
            lastTime = currentTime
            viewModel.accountMoneyListAll(page , size , bossName , categoryName , isSettlement)
        }

    }
    internal var hasMore = true
    /**
     * Advances the page and fetches the next batch; when hasMore is false it only tells the
     * refresh layout that no more data remains.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore){
            page += 1
            getCalendarData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this activity. The property is
        // lateinit, so this must run before anything reads viewModel.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    internal lateinit var viewModel: userViewModel

}
