/*
 * Shows a paged list of boss account money records, filtered by boss name, category name and
 * settlement status, and lets the user select unsettled records before paying. The myBaseActivity
 * hooks read the intent extras, create userViewModel, observe three LiveData streams, bind the
 * adapter and wire the clicks. onResume resets to page 1 and reloads. Every list request goes
 * through getCalendarData, which throttles calls and sends the current filter fields.
 * mCalendarDataList is shared by the adapter and the selection code; each selection change re-sets
 * the list and calls checkCanAccount to restyle the pay button.
 */
package uni.UNIAF9CAB0.accuntZpModel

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
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.BossAccountMoneyListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class AccountBossJsListActivity :myBaseActivity(),OnLoadMoreListener {
    private var mCurrentDay= ""
    internal var bossNameIndex=0
    internal var bossName=""
    internal var categoryIndex=0
    internal var categoryName=""
    internal var isSettlementIndex=0
    internal var isSettlement=""
    internal var page=1
    /**
     * Records asked for per request; page starts at 1 and onLoadMore raises it while hasMore is
     * true.
     */
    internal var size=100
    internal var hasMore=true
    internal var canAccount=false
    internal var isAllSelect=false
    /**
     * Set to 0 by the rr_fzr header and to 1 by the rr_project_name header. Both headers make the
     * same bossFzrProjectList request, so this index is the only thing that tells them apart.
     */
    internal var mSelectIndex=0
    private var mCurrentMonth: Int = 0

    private var mCurrentYear: Int = 0
    override fun getBundleExtras(extras: Bundle?) {
        mCurrentYear = extras?.getInt("mCurrentYear", 0) ?: 0
        mCurrentMonth = extras?.getInt("mCurrentMonth", 0) ?: 0
        mCurrentDay = extras?.getString("mCurrentDay", "") ?: ""
        isSettlement = extras?.getString("isSettlement", "") ?: ""
        Log.e("syy","syy==isSettlement=="+isSettlement)
        // An empty or missing extra means no status filter. A value such as "2" becomes index 2,
        // and the status label is updated to match it.
        if(isSettlement.isEmpty()){
            isSettlementIndex=0
        }else{
            isSettlementIndex= Integer.parseInt(isSettlement)
            changeSelectSort()
        }

    }

    /**
     * Only "1", "2" and "3" change the label. Any other value, including the empty string, leaves
     * the label as it was, for example the grey default that clearSelectStatus sets.
     */
    fun changeSelectSort(){
        when(isSettlement){
            "1" ->{
                findViewById<TextView>(R.id.tv_js_status).text="未结算"
                findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#FF7200"))

            }
            "2" ->{
                findViewById<TextView>(R.id.tv_js_status).text="已结算"
                findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#FF7200"))

            }
            "3" ->{
                findViewById<TextView>(R.id.tv_js_status).text="预支"
                findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#FF7200"))

            }
        }
    }


    override fun initMonitor() {

        // Each stream gets its own observer object, and each is handed this activity.
        viewModel.bossAccountMoneyListData.observe(this, AccountBossJsListActivityInitMonitorInlinedVmObserverLoadingClosure(this,this))
        viewModel.fbossFzrProjectListData.observe(this, AccountBossJsListActivityInitMonitorInlinedVmObserverLoadingClosure2(this,this))
        viewModel.bossBatchCollectionData.observe(this, AccountBossJsListActivityInitMonitorInlinedVmObserverLoadingClosure3(this,this))
    }
    internal lateinit var viewModel: userViewModel

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_commit).text="确认付款"
    }

    override fun getLayoutID()= R.layout.account_boss_js_list_activity
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    /**
     * Binds the adapter to mCalendarDataList, which is the same list instance that the selection
     * handlers change later.
     */
    override fun initData() {
       findViewById<RecyclerView>(R.id.rv_list_data).addItemDecoration(
           MyDividerItemDecoration(this)
       )
        findViewById<RecyclerView>(R.id.rv_list_data).adapter=mCalendarIncomeDataAdapter
        mCalendarIncomeDataAdapter.setList(mCalendarDataList)

    }

    /**
     * Runs on the first show and on every return from a detail screen, so the list restarts at
     * page 1 with the current filters.
     */
    override fun onResume() {
        page=1
        getCalendarData()
        super.onResume()

    }



    override fun initListener() {

        // The three status tabs set both the index and the string form of the filter. They then
        // refresh the label and request data with the current page, subject to the throttle in
        // getCalendarData.
        findViewById<LinearLayout>(R.id.ll_wjs).click {
            isSettlementIndex= 1
            isSettlement="1"
            changeSelectSort()
            getCalendarData()

        }
        findViewById<LinearLayout>(R.id.ll_yjs).click {
            isSettlementIndex= 2
            isSettlement="2"
            changeSelectSort()
            getCalendarData()

        }
        findViewById<LinearLayout>(R.id.ll_yzje).click {
            isSettlementIndex= 3
            isSettlement="3"
            changeSelectSort()
            getCalendarData()

        }
        findViewById<ImageView>(R.id.img_back).click{
            finish()
        }

        findViewById<XUILinearLayout>(R.id.ll_sk).click (AccountBossJsListActivityInitListenerClosure5(this))
        findViewById<TextView>(R.id.tv_select_all).click {
            // The toggle only changes records whose isSettlement is "1". Other records keep their
            // isSelect value in both branches.
            isAllSelect=!isAllSelect
            if(isAllSelect){
                findViewById<TextView>(R.id.tv_select_all).text="取消全选"
                mCalendarDataList?.forEach{
                    if(it.isSettlement=="1"){
                        it?.isSelect=isAllSelect
                    }
                }
            }else{
                findViewById<TextView>(R.id.tv_select_all).text="全选"
                mCalendarDataList?.forEach{
                    if(it.isSettlement=="1"){
                        it?.isSelect=isAllSelect
                    }
                }
            }
            mCalendarIncomeDataAdapter.setList(mCalendarDataList)
            checkCanAccount()

        }
        // Both headers load the same shared list; only mSelectIndex differs between them.
        findViewById<RelativeLayout>(R.id.rr_fzr).click {
            mSelectIndex=0
            viewModel.bossFzrProjectList()


        }
        findViewById<RelativeLayout>(R.id.rr_project_name).click {
            mSelectIndex=1
            viewModel.bossFzrProjectList()

        }
        findViewById<RelativeLayout>(R.id.rr_js_status).click(AccountBossJsListActivityInitListenerClosure9(this))
        // The select icon and its surrounding row both toggle selection, so either tap area works.
        mCalendarIncomeDataAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.img_select_status,R.id.rr_select)
        mCalendarIncomeDataAdapter.setOnItemChildClickListener {
            _, view, position->
            val data=mCalendarDataList!!.get(position)
            when (view.id) {
                com.zbhlw.zyxsg.R.id.img_select_status,R.id.rr_select ->{
                    // A tap on a record whose status is not "1" changes nothing, but the list is
                    // still re-set and the button state is still checked again.
                    if(data.isSettlement=="1"){//只有未结算的才能点击
                        data.isSelect=!data.isSelect
                    }
                    mCalendarIncomeDataAdapter.setList(mCalendarDataList)
                    checkCanAccount()

                }
            }

        }
        mCalendarIncomeDataAdapter.setOnItemClickListener {
            _, view, position->
            val data=mCalendarDataList!!.get(position)
            // isKeepAccount "1" opens the bookkeeping detail screen; any other value opens the Yz
            // detail screen. Both receive the record id under the key "id".
            if(data.isKeepAccount=="1"){
                startActivity(Intent(this, BossBookkeepingDetailsActivity::class.java).putExtras("id" to data.id))
            }else{
                startActivity(Intent(this, BossBookkeepingYzDetailsActivity::class.java).putExtras("id" to data.id))
            }

        }
    }
    /**
     * Resets all three filters to empty and index 0, and restores the default header texts and the
     * grey colour.
     */
    private fun clearSelectStatus(){
        bossName=""
        bossNameIndex=0
        categoryName=""
        categoryIndex=0
        isSettlement=""
        isSettlementIndex=0
        findViewById<TextView>(R.id.tv_fzr_name).text="工人名称"
        findViewById<TextView>(R.id.tv_project_name).text="项目名称"
        findViewById<TextView>(R.id.tv_js_status).text="结算状态"


        findViewById<TextView>(R.id.tv_fzr_name).setTextColor(Color.parseColor("#636666"))
        findViewById<TextView>(R.id.tv_project_name).setTextColor(Color.parseColor("#636666"))
        findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#636666"))
    }
    internal val mJsStatusList: List<String> by lazy(AccountBossJsListActivityMJsStatusListClosure2)
    /**
     * The adapter holds this same list, so changing isSelect on its items and then calling setList
     * shows the new state.
     */
    internal val mCalendarDataList: MutableList<BossAccountMoneyListModel> = mutableListOf()

    /**
     * canAccount becomes true if at least one record is selected. return@forEach only leaves the
     * current lambda call, not the loop, but the result is the same.
     */
    fun checkCanAccount(){
        canAccount=false
        mCalendarDataList.forEach {
            if(it.isSelect){
                canAccount=true
                return@forEach
            }

        }
        if(canAccount){
            findViewById<XUILinearLayout>(R.id.ll_sk).setBackgroundResource(R.drawable.account_jsdz_shape)
        }else{
            findViewById<XUILinearLayout>(R.id.ll_sk).setBackgroundResource(R.drawable.account_jsdz_unselect_shape)

        }
    }
    internal val mCalendarIncomeDataAdapter by lazy { BossCalendarIncomeDataAdapter(mCalendarDataList) }
    /**
     * Minimum gap in milliseconds between two list requests.
     */
    val minTime: Long = 200
    var lastTime: Long = 0
    fun getCalendarData() {
        //当前的时间
        val curTime = System.currentTimeMillis()
        //两次请求的间隔时间
        val intervalTime = curTime - lastTime
        // lastTime starts at 0, so the first call always passes. After a request at 1000 ms, a
        // call at 1150 ms is dropped (gap 150) and a call at 1250 ms is sent (gap 250). lastTime
        // only moves forward when a request is actually sent.
        if (intervalTime > minTime) {
            lastTime = curTime
            viewModel.bossAccountMoneyListAll(page,size,bossName,categoryName,isSettlement)

        }
    }
    /**
     * While hasMore is true, the next page is requested with the same filters. Once it is false,
     * the footer is told there is no more data.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if(hasMore){
            page++
            getCalendarData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

}
