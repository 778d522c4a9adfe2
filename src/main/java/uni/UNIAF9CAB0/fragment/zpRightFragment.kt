/*
 * Shows the signed-in user's part-time recruit postings as a paged, refreshable list, with a count
 * for each posting status, inside a parent RecruitManageFragment. initView connects
 * pull-to-refresh and load-more, attaches the adapter and starts a one-second IO interval job,
 * which onDestroyView cancels. requestData sends signed-out users to login; otherwise it asks the
 * view model for the page described by partListModel. The getPartTimeListData2 observer fills the
 * status counts, passes them to the parent, then replaces or extends mList depending on pageNum.
 * Row buttons call view-model actions whose results go to separate observers, and two bus channels
 * reset paging to page 1 and reload.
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
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.advetise_manager_list.*
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.publishDetailsActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.adapter.PartTimeListFullAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.fragment.model.acceptModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

@Suppress("OverridePrivateMember")
class zpRightFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned in initViewModel, so any use before that throws because the property is lateinit.
     */
    lateinit var viewModel: userViewModel

    /**
     * Built once in the fixed order all, unpaid, auditing, recruiting, down, canceled, rejected;
     * later responses overwrite entries at those indexes 0 to 6.
     */
    private var accMList = mutableListOf<acceptModel>() // 头部状态UI的数据

    /**
     * The same list instance is handed to the adapter; page 1 clears it and later pages append to
     * it.
     */
    var mList = mutableListOf<PartTimeListDataRightList>()

    /**
     * Lazy, so the adapter is built around the mList instance that already exists and never a
     * copy.
     */
    private val adapter: PartTimeListFullAdapter by lazy { PartTimeListFullAdapter(mList) }

    /**
     * True when the last page came back full, e.g. pageSize 10 with 10 rows gives true and 7 rows
     * gives false; onLoadMore reads it.
     */
    private var hasMore = true

    /**
     * One request object reused for every call; refresh, load-more and the bus handlers change its
     * pageNum and filters in place.
     */
    private val partListModel by lazy { zpRightPartListModelInit() }

    var recruitId = ""

    /**
     * Records the tapped row index when count_txt starts takeDownRecruit.
     */
    var cancelPosition: Int = 0


    override fun getLayoutID(): Int =
        R.layout.advetise_manager_list

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        // The empty-state link is underlined by OR-ing the flag into the existing paint flags, and
        // sends the user to login or to the publish screen.
        stateLayout.emptyView.findViewById<TextView>(R.id.go_pull).also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.click {
                if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    startActivity<PushWorkActivityNew>()
                }
            }
        }

        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)

        rv_list.adapter = adapter
        (rv_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The null check keeps a second interval job from starting if initView runs again while
        // the first job still exists.
        if (mjob == null) {
            mjob = Run.onIOInterval(
                zpRightIntervalTask(
                    this
                ), 1000
            )
        }
    }

    /**
     * Null until initView starts the job, and reset to null on view destruction so the next view
     * starts a fresh one.
     */
    private var mjob: Job? = null


    override fun onDestroyView() {
        val job = mjob
        if (job != null) {
            // Cancelling before super.onDestroyView stops the one-second task before the view it
            // was given goes away.
            job.cancel()
            mjob = null
        }
        super.onDestroyView()

    }

    override fun initData() {
        // The first load uses whatever pageNum partListModel already holds.
        requestData()
    }

    private fun requestData() {
        // A signed-out user is sent to login and no request is made, so the list keeps its current
        // contents.
        if (!app.isLogin()) {
            startActivity<loginActivity>()
        } else {
            // Switches the state layout to state 2 before the request is sent.
            stateLayout.setState(2)
            viewModel.getPartTimeList2(partListModel)
        }
    }

    override fun initListener() {
        viewModel.run {
            // Observed with the fragment as owner; each Success or Error state ends in stopLoad,
            // and Loading or any other state returns early.
            getPartTimeListData2.observe(this@zpRightFragment, Observer {
                when (it) {
                    is VmState.Success -> {
                        val data = it.data
                        // 首次填充头部状态数据，之后只更新数量
                        if (accMList.size <= 0) {
                            accMList.apply {
                                // Only the all entry gets true as its third argument; a status
                                // whose count is null is skipped and adds no entry.
                                data?.all?.let { all -> acceptModel(all, "全部", true) }?.let { model ->
                                    add(model)
                                }
                                data?.unpaid?.let { s -> acceptModel(s, "待支付") }?.let { add(it) }
                                data?.auditing?.let { s -> acceptModel(s, "审核中") }?.let { add(it) }
                                data?.recruiting?.let { s -> acceptModel(s, "招募中") }?.let { add(it) }
                                data?.down?.let { s -> acceptModel(s, "已下架") }?.let { add(it) }
                                data?.canceled?.let { s -> acceptModel(s, "已取消") }?.let { add(it) }
                                data?.rejected?.let { s -> acceptModel(s, "已驳回") }?.let { add(it) }
                            }
                        } else {
                            // Indexes follow the first-fill order, and a null count becomes an
                            // empty string.
                            accMList[0].str = data?.all ?: ""
                            accMList[1].str = data?.unpaid ?: ""
                            accMList[2].str = data?.auditing ?: ""
                            accMList[3].str = data?.recruiting ?: ""
                            accMList[4].str = data?.down ?: ""
                            accMList[5].str = data?.canceled ?: ""
                            accMList[6].str = data?.rejected ?: ""
                        }
                        // 顶部选择条
                        (parentFragment as RecruitManageFragment).setTopData(
                            2,
                            data?.all ?: "",
                            accMList
                        )

                        hasMore = if (data != null) {
                            // Any page after the first is appended; page 1 clears mList first, so
                            // a refresh replaces the rows instead of duplicating them.
                            if (partListModel.pageNum != 1) {
                                data.list?.let { it1 -> mList.addAll(it1) }
                                // setList is given mList itself, the same list the adapter was
                                // built with.
                                adapter.setList(mList)
                            } else {
                                mList.clear()
                                data.list?.let { it1 -> mList.addAll(it1) }
                                adapter.setList(mList)
                            }
                            (data.list?.size ?: 0) >= partListModel.pageSize

                        } else {
                            // A null payload ends paging, so the next load-more reports no more
                            // data.
                            false
                        }
                    }
                    is VmState.Loading -> {
                        // Returning here skips stopLoad, which leaves the refresh indicators
                        // running while the request is in flight.
                        return@Observer
                    }
                    is VmState.Error -> {
                        // An empty error message gives no toast, but stopLoad still runs.
                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }
                    }
                    else -> return@Observer
                }
                // Runs after Success or Error to settle the state layout and the refresh control
                // from the current list.
                stopLoad(
                    mList,
                    adapter,
                    stateLayout,
                    srl_content
                )
            })

            // 列表子项点击事件
            adapter.apply {
                // Only the view ids registered here trigger the child click listener below.
                addChildClickViewIds(
                    R.id.qx_txt,
                    R.id.qr_txt,
                    R.id.count_txt,
                    R.id.go_jl, R.id.go_dr
                )
                setOnItemChildClickListener { adapter, view, position ->
                    mList[position].also {
                        when (view.id) {
                            // 确认
                            R.id.qr_txt -> {
                                // Builds the request from the row's recruit and position fields
                                // plus fixed values; the result reaches the recruitDetailData
                                // observer.
                                shareInfoModel(
                                    it.recruitId,
                                    2, "", "", it.positionId, it.positionName,
                                    it.jobBeginTime, it.postType, "", "", "", "", "","", "",""
                                ).let {
                                    viewModel.positionRecruitInfo(it)
                                }
                            }
                            // 取消
                            R.id.qx_txt ->
                                pushCancelModel(
                                    it.recruitId,
                                    it.positionId,
                                    it.positionName
                                ).let {
                                    // The result reaches the pushCancelRecruitData observer.
                                    viewModel.pushCancelRecruit(it)
                                }
                            // 统计
                            R.id.count_txt -> {
                                // The position is stored before takeDownRecruit is called, so it
                                // is already set when the takeDownRecruitData observer receives
                                // the result.
                                cancelPosition = position
                                takeDownModel(
                                    it.recruitId
                                ).let {
                                    viewModel.takeDownRecruit(it)
                                }
                            }
                            // 简历
                            R.id.go_jl ->
                                startActivity<ResumeActivity>(
                                    "positionId" to it.positionId,
                                    "positionName" to it.positionName
                                )
                            // 带人
                            R.id.go_dr -> {
                                shareRuleListModle2(
                                    it.positionId
                                ).let {
                                    // Asks the view model for the share rules of this row's
                                    // position.
                                    viewModel.shareRuleList(it)
                                }
                            }
                        }
                    }
                }

                // A tap anywhere else on the row opens the detail screen for that row's recruitId.
                setOnItemClickListener { adapter, view, position ->
                    (adapter.getItem(position) as PartTimeListDataRightList).apply {
                        startActivity<publishDetailsActivity>(
                            "recruitId" to recruitId
                        )
                    }
                }
            }
            // 招募详情
            recruitDetailData.observe(this@zpRightFragment, zpRightVmObserverLoading1(this@zpRightFragment, this@zpRightFragment))

            // 取消
            pushCancelRecruitData.observe(
                this@zpRightFragment,zpRightVmObserverLoading2(this@zpRightFragment, this@zpRightFragment)
            )
            // 删除
            pushDeleteRecruitData.observe(
                this@zpRightFragment,zpRightVmObserverLoading3(this@zpRightFragment, this@zpRightFragment)

            )

            // 下架
            takeDownRecruitData.observe(
                this@zpRightFragment,zpRightVmObserverLoading4(this@zpRightFragment, this@zpRightFragment)
            )
            // 通知添加刷新
            ElegantBus.getDefault("updatePartFullData").observe(
                this@zpRightFragment,
                object : ObserverWrapper<Any>() {
                    override fun onChanged(t: Any) {
                        // Resetting to page 1 makes the response replace mList;
                        // finishLoadMore(false) ends any pending load-more, and the scroll returns
                        // the user to the first row.
                        partListModel.pageNum = 1
                        requestData()
                        srl_content.finishLoadMore(false)
                        rv_list.scrollToPosition(0)
                    }
                })
            ElegantBus.getDefault("updateZpRightData").observe(this@zpRightFragment,
                object :ObserverWrapper<Any>(){
                    override fun onChanged(t: Any) {
                        // Only a partTimeListModel payload is acted on; any other type is ignored.
                        when(t){
                            is partTimeListModel->{
                                // The page number is reset and nine filter fields are copied one
                                // by one, while pageSize and the other request fields keep their
                                // values.
                                partListModel.pageNum =1
                                partListModel.run {
                                    auditStruts=t.auditStruts
                                    positionId=t.positionId
                                    ageScope=t.ageScope
                                    educationRequirement=t.educationRequirement
                                    workExperience=t.workExperience
                                    sexRequirement=t.sexRequirement
                                    maxSalary=t.maxSalary
                                    minSalary=t.minSalary
                                    isUrgent=t.isUrgent
                                }

                                requestData()
                                srl_content.finishLoadMore(false)
                                rv_list.scrollToPosition(0)
                            }
                        }

                    }

                })
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-down always reloads from page 1, so the observer clears mList before filling it.
        partListModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When hasMore is false no request is made and the footer shows no more data.
        if (hasMore) {
            // The page number is raised before the request, e.g. from 2 to 3, so the response is
            // appended to mList.
            partListModel.pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }
}
