/*
 * Shows a paged, pull-to-refresh list of part-time recruitment posts and a row of per-status
 * counts that it passes to the parent RecruitManageFragment. viewModel must be assigned in
 * initViewModel before initView and initListener observe it. initData sends the first request and
 * starts a polling job every 1000 ms, which onDestroyView cancels. Paging state is kept in
 * partListModel.pageNum and hasMore: refreshes and bus events reset the page to 1, load-more
 * increments it, and an error rolls the increment back. All list requests go through requestData,
 * which first checks login.
 */
package uni.UNIAF9CAB0.fragment

import android.graphics.Paint
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.github.privifen.kit.coroutines.Run
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.advetise_manager_list.*
import kotlinx.coroutines.Job

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.publishDetailsActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.adapter.PartTimeListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.fragment.model.acceptModel
import uni.UNIAF9CAB0.model.PartTimeListDataModelData
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class zpLeftFragment: MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    internal var cancelPosition=0
    private var isView=false
    /**
     * Handle of the polling job; null means none is running, so initData starts one only when this
     * is null, and onDestroyView nulls it so a recreated view starts polling again.
     */
    private var mjob: Job?=null
    override fun getLayoutID(): Int =R.layout.advetise_manager_list
    internal lateinit var viewModel: userViewModel
    /**
     * Per-status count entries, filled once on the first successful response and afterwards
     * overwritten by index.
     */
    internal var accMList=mutableListOf<acceptModel>()
    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    internal var mList= mutableListOf<PartTimeListDataModelData>()
    internal val adapter by lazy { PartTimeListAdapter(mList) }
    /**
     * Request model carrying page number, page size and filter fields; built lazily on first
     * access and reused across refreshes and filter changes.
     */
    internal val partListModel: partTimeListModel by lazy(ZpLeftFragmentPartListModelClosure2)
    override fun initView() {
        isView=false
        // The empty view's link is underlined and opens the login screen when not logged in,
        // otherwise the publish screen.
        stateLayout.emptyView.findViewById<TextView>(R.id.go_pull).run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            click {
                if(!app.isLogin()){
                    activity?.startActivity<loginActivity>()
                } else{
                    activity?.startActivity<PushWorkActivityNew>()
                }
            }
        }
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        rv_list.run{
            adapter = this@zpLeftFragment.adapter
        }

        // Loading and unknown states return before stopLoad; Success and Error both fall through
        // to it.
        viewModel.getPartTimeListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    val response = it.data
                    // Once entries exist, indexes 0 to 11 must follow the same order as the
                    // additions below; a null field becomes an empty string.
                    if(accMList.size>0){
                        accMList[0].str = response?.all ?: ""
                        accMList[1].str = response?.unpaid ?: ""
                        accMList[2].str = response?.auditing ?: ""
                        accMList[3].str = response?.passed ?: ""
                        accMList[4].str = response?.recruiting ?: ""
                        accMList[5].str = response?.working ?: ""
                        accMList[6].str = response?.settling ?: ""
                        accMList[7].str = response?.complaining ?: ""
                        accMList[8].str = response?.completed ?: ""
                        accMList[9].str = response?.down ?: ""
                        accMList[10].str = response?.canceled ?: ""
                        accMList[11].str = response?.rejected ?: ""
                    }else{
                        // On the first response only non-null fields add an entry, and the first
                        // entry is created with the flag set to true.
                        response?.all?.let { str ->
                            accMList.add(acceptModel(str, "全部", true))
                        }
                        response?.unpaid?.let { str ->
                            accMList.add(acceptModel(str, "待支付"))
                        }
                        response?.auditing?.let { str ->
                            accMList.add(acceptModel(str, "审核中"))
                        }
                        response?.passed?.let { str ->
                            accMList.add(acceptModel(str, "已通过"))
                        }
                        response?.recruiting?.let { str ->
                            accMList.add(acceptModel(str, "招募中"))
                        }
                        response?.working?.let { str ->
                            accMList.add(acceptModel(str, "工作中"))
                        }
                        response?.settling?.let { str ->
                            accMList.add(acceptModel(str, "结算中"))
                        }
                        response?.complaining?.let { str ->
                            accMList.add(acceptModel(str, "申诉中"))
                        }
                        response?.completed?.let { str ->
                            accMList.add(acceptModel(str, "已完成"))
                        }
                        response?.down?.let { str ->
                            accMList.add(acceptModel(str, "已下架"))
                        }
                        response?.canceled?.let { str ->
                            accMList.add(acceptModel(str, "已取消"))
                        }
                        response?.rejected?.let { str ->
                            accMList.add(acceptModel(str, "已驳回"))
                        }
                    }
                    (parentFragment as RecruitManageFragment).setTopData(1,response?.all?:"",
                        accMList)
                    // Page size drives hasMore: with pageSize 10, a page of 10 items keeps hasMore
                    // true, while a page of 7 sets it false and the next load-more only shows the
                    // no-more-data footer. A null response counts as 0 items.
                    var currentSize=0
                    currentSize=if (response!=null){
                        if (partListModel.pageNum!= 1) {
                            mList.addAll(response.list)
                            adapter.setList(mList)
                            response.list.size
                        } else {
                            mList.clear()
                            mList.addAll(response.list)
                            adapter.setList(mList)
                            response.list.size
                        }
                    }else{
                        0
                    }
                    hasMore  = response!=null && currentSize >= (partListModel.pageSize)
                }
                is VmState.Error -> {
                    // Undoes the load-more increment so the next attempt asks for the same page;
                    // page 1 is left unchanged.
                    if (partListModel.pageNum > 1) partListModel.pageNum--
                    if(it.error.errorMsg!=""){
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Finishes the refresh/load-more animation and updates the state layout from the
            // current list.
            stopLoad(mList, this.adapter, stateLayout, srl_content)
        })
    }

    override fun initData() {
        //创建网络请求
        requestData()

        // 取消局部刷新导致图片闪烁
        (rv_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //轮询任务
        if(mjob==null){
            // Polling runs on an IO context every 1000 ms via the closure that holds this
            // fragment.
            mjob = Run.onIOInterval(ZpLeftFragmentInitDataClosure(this@zpLeftFragment),1000L)
        }
    }

    /**
     * The job is cancelled before the view is torn down so the closure stops running once the view
     * is gone.
     */
    override fun onDestroyView() {
        mjob?.cancel()
        mjob=null
        super.onDestroyView()
    }

    //网络请求
    internal fun requestData(){
        // Without login no request is sent and the login screen opens instead; a first-page
        // request also sets stateLayout to state 2 before calling the view model.
        if(!app.isLogin()){
            activity?.startActivity<loginActivity>()
        }else{
            if(partListModel.pageNum==1){stateLayout.setState(2)}
            viewModel.getPartTimeList(partListModel)
        }
    }

    override fun initListener() {
        adapter.run {
            // Taps on these child views are routed to the closure registered on the next line.
            addChildClickViewIds(R.id.qx_txt, R.id.qr_txt, R.id.count_txt,R.id.jj_txt,R.id.go_dr,com.zbhlw.zyxsg.R.id.go_more,
                R.id.go_xj)
            setOnItemChildClickListener(ZpLeftFragmentInitListenerInlinedApplyLambda1(this@zpLeftFragment))
            // A row tap opens the detail screen with the row's recruitId and recruitCount as
            // "workerNum".
            setOnItemClickListener { adapter, _, position ->
                val item=adapter.getItem(position) as PartTimeListDataModelData
                activity?.startActivity<publishDetailsActivity>("recruitId" to item.recruitId,"workerNum" to item.recruitCount)
            }
        }
        // Results of the cancel, delete, take-down and detail calls are handled by closures that
        // receive this fragment twice.
        viewModel.pushCancelRecruitData.observe(this, ZpLeftFragmentInitListenerInlinedVmObserverLoadingClosure(this@zpLeftFragment,this@zpLeftFragment))
        viewModel.pushDeleteRecruitData.observe(this, ZpLeftFragmentInitListenerInlinedVmObserverLoadingClosure2(this@zpLeftFragment,this@zpLeftFragment))
        viewModel.takeDownRecruitData.observe(this, ZpLeftFragmentInitListenerInlinedVmObserverLoadingClosure3(this@zpLeftFragment,this@zpLeftFragment))
        viewModel.recruitDetailData.observe(this, ZpLeftFragmentInitListenerInlinedVmObserverLoadingClosure4(this@zpLeftFragment,this@zpLeftFragment))
        // A bus event reloads from page 1 with the current filters, then resets the load-more
        // footer and scrolls to the top.
        ElegantBus.getDefault("updatePartFullData").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(t: Any?) {
                partListModel.pageNum = 1
                requestData()
                openLoadMore()
            }
        })
        //广播
        ElegantBus.getDefault("updateZpLeftData").observe(this,object : ObserverWrapper<Any>(){
            override fun onChanged(t: Any?) {
                // Only a partTimeListModel payload is acted on; its filter fields are copied into
                // this fragment's own model, so pageSize and the model instance stay the same, and
                // other payloads are ignored.
                if(t is partTimeListModel){
                    partListModel.pageNum=1
                    partListModel.auditStruts=t.auditStruts
                    partListModel.positionId=t.positionId
                    partListModel.endDate=t.endDate
                    partListModel.isUrgent=t.isUrgent
                    partListModel.salaryScope=t.salaryScope
                    partListModel.salaryUnit=t.salaryUnit
                    partListModel.startDate=t.startDate
                    partListModel.jzMaxSalary=t.jzMaxSalary
                    partListModel.recruitOffline=t.recruitOffline
                    partListModel.jzMinSalary=t.jzMinSalary
                    requestData()
                    openLoadMore()
                }
            }
        })
    }

    //重置分页状态
    fun openLoadMore(){
        // Ends a pending load-more with success false and moves the list to its first item.
        srl_content.finishLoadMore(false)
        rv_list.scrollToPosition(0)
    }

    /**
     * Pull-to-refresh asks for page 1; hasMore is recomputed when the response arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        partListModel.pageNum=1
        requestData()
    }

    /**
     * Starts true so the first load-more is allowed; later set from the size of the last page
     * received.
     */
    internal var hasMore = true
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With more data the page is incremented before requestData reads it; otherwise no request
        // is made.
        if (hasMore) {
            partListModel.pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * The view model is scoped to this fragment, so its LiveData observed above lives as long as
     * the fragment.
     */
    override fun initViewModel() {
        //创建viewModel
        viewModel = ViewModelProvider(this@zpLeftFragment).get(userViewModel::class.java)
    }

    internal var recruitId=""
}
