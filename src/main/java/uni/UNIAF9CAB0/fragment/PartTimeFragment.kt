/*
 * Shows a paged list of part-time recruitment posts and keeps it current as filters change, rows
 * are cancelled or pay countdowns run out. The filters and the page number sit in one request
 * model, and every reload sends that same object through the view model. Results come back on an
 * observed state stream: page 1 replaces the list, later pages are appended, and an error rolls
 * the page back. A one-second background interval counts down payExpire on rows whose auditStruts
 * is "-1" and reloads page 1 when a countdown reaches one. viewModel is lateinit, so initViewModel
 * must run before initView, initData or initListener use it.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zbhlw.zyxsg.R
import kotlinx.android.synthetic.main.advetise_manager_list.view.*
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.activity.OrderTakingListActivity
import uni.UNIAF9CAB0.activity.PushJobDetailActivity
import uni.UNIAF9CAB0.adapter.PartJobAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.AllJobResponseListModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class PartTimeFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    lateinit var viewModel: userViewModel
    var cancelPosition: Int = 0
    /**
     * The adapter is built on this same list instance and the countdown edits its items, so the
     * list is always changed in place and never reassigned.
     */
    var mList: MutableList<AllJobResponseListModel.Page> =
        mutableListOf()
    private val adapter: PartJobAdapter by lazy { PartJobAdapter(mList) }
    /**
     * Holds the filters and the current page; onRefresh, onLoadMore, updateData and the countdown
     * all change page here before calling requestData.
     */
    private val partRequestModel: JobRequestListModel by lazy { JobRequestListModel() }

    override fun getLayoutID(): Int = uni.UNIAF9CAB0.R.layout.advetise_manager_list

    override fun initView() {
        view!!.srl_content.setOnRefreshListener(this)
        view!!.srl_content.setOnLoadMoreListener(this)
        view!!.rv_list
            .apply {
                adapter = this@PartTimeFragment.adapter
            }

        // Handles every list response, whichever action caused it, and uses the current page
        // number to decide between replacing and appending.
        viewModel.partJobRecruitListData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                    // The early return skips the stopLoad call at the end, so refresh and
                    // load-more indicators stay active until a Success or Error arrives.
                    return@Observer
                }
                is VmState.Success -> {
                    it.data?.let { data ->
                        if (partRequestModel.page != 1) {
                            mList.addAll(data.pageList)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.pageList)
                            adapter.setList(mList)
                        }
                        // With pageSize 10, a page of 10 rows keeps hasMore true, while a page of
                        // 7 rows sets it false and stops further load-more requests.
                        hasMore = (data.pageList.size >= partRequestModel.pageSize)
                    }
                    if (it.data == null) {
                        hasMore = false
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // Moves the page back one step so the next load-more asks for the same page
                    // again; page 1 is never lowered below 1.
                    if (partRequestModel.page > 1) partRequestModel.page = partRequestModel.page - 1
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
                else -> return@Observer
            }
            // Reached only after Success or Error, and hands the list and both layouts to the base
            // class to end the refresh or load-more state.
            stopLoad(mList, adapter, view!!.stateLayout, view!!.srl_content)
        })
    }


    var hasMore = true
    override fun initData() {
        requestData()
        // The tick below calls setData on rows every second, so change animations are turned off
        // for those rebinds.
        val itemAnimator = view!!.rv_list.getItemAnimator()
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The null check stops a second interval from starting while one is still running.
        if (mjob == null) {
            mjob = Run.onIOInterval(object :
                Interval {
                override fun tick(millisUntilFinished: Int) {
                    try {
                        if (mList.size > 0) {
                            for (i in 0 until mList.size) {
                                if ("-1" == mList.get(i).auditStruts) {
                                    if (mList.get(i).payExpire > 1) {
                                        // Each tick runs once per second, so payExpire drops by
                                        // one second per tick; a value of 5 reaches 1 after four
                                        // ticks.
                                        mList.get(i).payExpire = mList.get(i).payExpire - 1 // 一秒扣一秒
                                        // The interval does not run its callback on the main
                                        // thread, so the adapter update is posted to the UI
                                        // thread.
                                        runOnUIThread {
                                            adapter.setData(i, mList.get(i))
                                        }
                                    } else if (mList.get(i).payExpire == 1L) {
                                        partRequestModel.page = 1
                                        requestData()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catching here keeps the exception from escaping the interval callback.
                        e.printStackTrace()
                    }
                }

                override fun finish() {
                }

                override fun cancel() {
                }

            }, 1000)
        }
    }


    private var mjob: Job? = null
    /**
     * Cancelling stops ticks from touching the adapter after the view is gone, and clearing mjob
     * lets a later initData start a fresh interval.
     */
    override fun onDestroyView() {
        if (null != mjob) {
            mjob!!.cancel()
            mjob = null
        }
        super.onDestroyView()
    }

    fun updateData(
        releaseStatus: String,
        payRanges: String,
        startTime: String,
        endTime: String,
        positionName: String
    ) {
        // "-2" is sent as an empty releaseStatus, and any other value is passed on as given.
        if (releaseStatus == "-2") {
            partRequestModel.releaseStatus = ""
        } else {
            partRequestModel.releaseStatus = releaseStatus
        }

        partRequestModel.payRanges = payRanges
        partRequestModel.startTime = startTime
        partRequestModel.endTime = endTime
        partRequestModel.positionName = positionName
        // Starting again at page 1 makes the response replace the current rows instead of being
        // appended to them.
        partRequestModel.page = 1
        requestData()
    }

    private fun requestData() {
        viewModel.partJobRecruitList(partRequestModel)
    }


    override fun initListener() {
        adapter.run {
            // Only these ids are registered, so the child-click listener fires for the cancel and
            // order buttons alone.
            addChildClickViewIds(R.id.rr_cancer, R.id.rr_ok)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.rr_cancer -> {
                        //取消订单
                        MessageDialog.build().setTitle("提示")
                            .setMessage("确定取消吗？")
                            .setOkButton(
                                "确认", object : OnDialogButtonClickListener<MessageDialog> {
                                    override fun onClick(dialog: MessageDialog, v: View): Boolean {
                                        // The position is captured only when the user confirms,
                                        // not when the dialog opens.
                                        cancelPosition = position
                                        //取消招募
                                        val item =
                                            adapter.getItem(position) as AllJobResponseListModel.Page
                                        viewModel.pushCancelRecruit(item.recruitId)
                                        dialog.dismiss()
                                        return false
                                    }

                                })
                            .setCancelButton("取消").show()
                    }
                    R.id.rr_ok -> {
                        activity?.let {
                            it.startActivity(
                                Intent(it, OrderTakingListActivity::class.java)
                                    .putExtras("recruitId" to mList[position].recruitId)
                            )
                        }
                    }
                }
            }

            setOnItemClickListener { adapter, view, position ->
                //招募详情
                val item = adapter.getItem(position) as AllJobResponseListModel.Page
                activity?.let {
                    it.startActivity(
                        Intent(it, PushJobDetailActivity::class.java)
                            .putExtras("recruitId" to item.recruitId)
                    )
                }
            }
        }

        // After a successful cancellation the list goes back to page 1 so the cancelled post shows
        // its new state.
        viewModel.pushCancelRecruitData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // The let is not null-safe, so the toast and reload run even when data is
                    // null.
                    it.data.let {
                        this.showToast("取消成功")
                        partRequestModel.page = 1
                        requestData()
                    }

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })


        // Any post on this bus channel reloads page 1, whatever value it carries.
        ElegantBus.getDefault("updatePartFullData")
            .observe(this, object : ObserverWrapper<Any?>() {
                override fun onChanged(params: Any?) {
                    partRequestModel.page = 1
                    requestData()
                }
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        partRequestModel.page = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When the last page was short, no request is sent and the footer switches to its
        // no-more-data state.
        if (hasMore) {
            partRequestModel.page=partRequestModel.page+1
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun initViewModel() {
        // The view model is scoped to this fragment, so both observed streams belong to this
        // fragment's instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
