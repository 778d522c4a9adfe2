/*
 * Shows a paged, filterable list of job postings in a RecyclerView inside a SmartRefreshLayout,
 * with pull-to-refresh, load-more, a per-row cancel action and taps that open a detail screen.
 * Every fetch goes through requestData with the shared fullRequestModel, and its page field
 * decides whether the allJobRecruitListData observer replaces or appends to mList. viewModel is
 * lateinit, so initViewModel must have run before requestData or initListener is called. A
 * successful cancel and any event on the "updatePartFullData" bus channel both reset to page 1 and
 * fetch again.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.PushJobDetailActivity
import uni.UNIAF9CAB0.adapter.ZpFullJobAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.AllJobResponseListModel
import uni.UNIAF9CAB0.model.AllJobResponseListModel.Page
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class FullJobFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewModel: userViewModel
    /**
     * Buffer handed to the adapter on first use; the observer clears or appends to it and then
     * passes it to setList.
     */
    private var mList: MutableList<Page> = mutableListOf()
    private val adapter by lazy { ZpFullJobAdapter(mList) }

    /**
     * Set from the size of the last page received; when false, onLoadMore sends no request.
     */
    private var hasMore = true
    /**
     * Holds the row position of the most recently confirmed cancel.
     */
    var cancelPosition = 0
    /**
     * One request object reused for every fetch, carrying the filters and current page across
     * refresh, load-more and updateData.
     */
    private val fullRequestModel by lazy {
        JobRequestListModel()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 1 makes the success handler replace the list instead of appending to
        // it.
        fullRequestModel.page = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // The page is advanced before the request; if the request fails, the error branch
            // steps it back so the next load-more asks for the same page again.
            fullRequestModel.page = fullRequestModel.page + 1
            requestData()
        } else {
            // The last page came back short, so the footer switches to its no-more-data state
            // without a request.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun requestData() {
        viewModel.allJobRecruitList(fullRequestModel)

    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID(): Int {
        return R.layout.advetise_manager_list
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter


    }

    override fun initData() {
        requestData()

    }

    /**
     * Applies new filter values and restarts from page 1, so the filtered results replace the
     * current rows.
     */
    fun updateData(
        releaseStatus: String, payRanges: String, startTime: String, endTime: String, positionName: String
    ) {
        // "-2" is sent as an empty release status filter
        if (releaseStatus == "-2") {
            fullRequestModel.releaseStatus = ""
        } else {
            fullRequestModel.releaseStatus = releaseStatus
        }
        fullRequestModel.payRanges = payRanges
        fullRequestModel.startTime = startTime
        fullRequestModel.endTime = endTime
        fullRequestModel.positionName = positionName
        fullRequestModel.page = 1
        requestData()
    }

    override fun initListener() {
        viewModel.allJobRecruitListData.observe(this, object : Observer<VmState<AllJobResponseListModel>> {
            override fun onChanged(value: VmState<AllJobResponseListModel>) {
                when (value) {
                    is VmState.Loading -> {
                        this@FullJobFragment.showLoadingDialog()
                        return
                    }

                    is VmState.Success -> {
                        val data = value.data
                        if (data != null) {
                            // A page above 1 means this result came from load-more, so it is
                            // appended; page 1 clears first so old rows do not remain.
                            if (fullRequestModel.page != 1) {
                                mList.addAll(data.pageList)
                                adapter.setList(mList)

                            } else {

                                mList.clear()
                                mList.addAll(data.pageList)
                                adapter.setList(mList)

                            }
                            // A full page suggests more rows exist: if pageSize were 10, 10 rows
                            // keep hasMore true and 7 rows set it false.
                            hasMore = data.pageList.size >= fullRequestModel.pageSize
                        } else {
                            hasMore = false
                        }
                        this@FullJobFragment.dismissLoadingDialog()
                    }

                    is VmState.Error -> {
                        // Undoes the increment made in onLoadMore so a failed page is retried; the
                        // page never drops below 1.
                        if (fullRequestModel.page > 1) fullRequestModel.page = fullRequestModel.page - 1
                        if (value.error.errorMsg != "") {
                            showToast(value.error.errorMsg)
                        }
                        this@FullJobFragment.dismissLoadingDialog()
                    }

                    else -> return
                }
                // Reached only after Success or Error, because Loading and any other state return
                // early, so stopLoad runs once per finished request.
                stopLoad(mList, adapter, requireView().findViewById(R.id.stateLayout), requireView().findViewById(R.id.srl_content))

            }

        })
        adapter.apply {
            addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_cancer)
            setOnItemChildClickListener { adapter1, view, position ->
                when (view.id) {
                    com.zbhlw.zyxsg.R.id.rr_cancer -> {
                        MessageDialog.build().setTitle("提示").setMessage("确定取消吗？")
                            .setOkButton(
                                "确认"
                            ) { dialog, v ->
                                cancelPosition = position
                                // The row's recruitId is sent to pushCancelRecruit, and the result
                                // arrives through the pushCancelRecruitData observer below.
                                val model = adapter1.getItem(position) as AllJobResponseListModel.Page
                                viewModel.pushCancelRecruit(model.recruitId)
                                dialog.dismiss()
                                false
                            }.setCancelButton("取消").show()


                    }

                    else -> {}
                }
            }
            setOnItemClickListener { adapter1, view, position ->
                val item = adapter1.getItem(position) as Page


                activity?.let { host ->
                    host.startActivity(Intent(host, PushJobDetailActivity::class.java).also {
                        // The detail screen receives the tapped row's recruitId under the key
                        // "recruitId".
                        it.putExtras(
                            "recruitId" to item.recruitId
                        )
                    })
                }

            }
        }

        viewModel.pushCancelRecruitData.observe(this, object : Observer<VmState<Any?>> {
            override fun onChanged(value: VmState<Any?>) {
                when (value) {
                    is VmState.Loading -> {
                        this@FullJobFragment.showLoadingDialog()
                    }

                    is VmState.Success -> {
                        this@FullJobFragment.showToast("取消成功")
                        // After a successful cancel, the list reloads from page 1 so its rows come
                        // fresh from the server.
                        fullRequestModel.page = 1
                        requestData()
                        this@FullJobFragment.dismissLoadingDialog()
                    }

                    is VmState.Error -> {
                        if (value.error.errorMsg != "") {
                            showToast(value.error.errorMsg)
                        }
                        this@FullJobFragment.dismissLoadingDialog()
                    }

                    else -> {}
                }

            }

        })
        // Any post to the "updatePartFullData" channel forces a reload from page 1; the payload is
        // ignored.
        ElegantBus.getDefault("updatePartFullData").observe(this, object : ObserverWrapper<Any?>() {
            override fun onChanged(s: Any?) {
                fullRequestModel.page = 1
                requestData()

            }

        })

    }
}
