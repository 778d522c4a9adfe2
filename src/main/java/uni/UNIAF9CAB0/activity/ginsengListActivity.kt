/*
 * Shows a refreshable list of ginsengListModel entries loaded through userViewModel, with
 * load-more turned off. initData requests securityList, and the observer in initMonitor copies a
 * successful result into mList, which the adapter shares, then calls stopLoad. Each row has two
 * child buttons. One calls securityCancel, and a successful cancel reloads the list; the other
 * opens pullPayActivity. Tapping the row itself opens ginsengDetailsActivity, and a non-null
 * result from either screen also reloads. Pull-to-refresh and the right title button are handled
 * by onRefresh and rightClick.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startForResult
import com.zensatra.base.state.VmState
import com.zbhlw.zyxsg.R
import uni.UNIAF9CAB0.adapter.ginsengListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ginsengListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class ginsengListActivity : myBaseActivity(), OnRefreshListener {
    override fun initMonitor() {
        //关注监听liveData状态
        viewModel.securityListData.observe(this, Observer {
            // Loading and any other state return early, so stopLoad runs only after a Success or
            // an Error.
            when (it) {
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    // A null data leaves mList untouched; otherwise the list is cleared before
                    // adding, so repeated refreshes never duplicate entries.
                    it.data?.let { it1 ->
                        mList.clear()
                        mList.addAll(it1)
                        adapter.setList(mList)
                    }
                }
                is VmState.Error -> {
                    // An empty error message shows no toast, but stopLoad below still runs.
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                }
                else -> return@Observer
            }

            stopLoad(
                mList,
                adapter,
                findViewById(uni.UNIAF9CAB0.R.id.stateLayout),
                findViewById(uni.UNIAF9CAB0.R.id.srl_content)
            )
        })
        // A cancel request shows a blocking dialog while loading. On success it calls initData to
        // re-query the list so the cancelled entry's new state appears. An error dismisses the
        // dialog without reloading.
        viewModel.securityCancelData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {

                    it.data
                    initData()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }

        })
    }

    override fun initView() {
        findViewById<SmartRefreshLayout>(uni.UNIAF9CAB0.R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(uni.UNIAF9CAB0.R.id.srl_content).setEnableLoadMore(false)
        setWhiteTitle("参保记录")
        setRightTitle("申请参保")
        findViewById<RecyclerView>(uni.UNIAF9CAB0.R.id.rv_list).adapter = adapter
    }

    override fun initData() {
        viewModel.securityList()
    }

    override fun initListener() {
        // Only these two child ids reach the child click listener registered below.
        adapter.addChildClickViewIds(R.id.on_cancel, R.id.on_ok)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as ginsengListModel
            when (view.id) {
                R.id.on_cancel -> viewModel.securityCancel(model.security_id)
                // Payment receives type 6, the entry's amount as sum and its security_id as
                // recruitId; only a non-null result triggers a reload.
                R.id.on_ok -> startForResult<pullPayActivity>(
                    "type" to 6,
                    "sum" to model.amount,
                    "recruitId" to model.security_id
                ) {
                    if (it != null) {
                        initData()
                    }
                }
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as ginsengListModel
            startForResult<ginsengDetailsActivity>(
                "id" to model.security_id
            ) {
                if (it != null) {
                    initData()
                }

            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    /**
     * The adapter holds this same list instance, so the observer mutates it in place before
     * calling setList.
     */
    private val mList = mutableListOf<ginsengListModel>()
    private val adapter by lazy { ginsengListAdapter(mList) }

    //获取viewModel
    override fun initViewModel() {
        // viewModel is lateinit, so any access to it before this assignment throws
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    lateinit var viewModel: userViewModel

    override fun rightClick() {
        startActivity<ginsengActivity>()
    }

    //返回当前布局id
    override fun getLayoutID(): Int {
        return uni.UNIAF9CAB0.R.layout.ginseng_list
    }


}
