/*
 * Shows a paged list of freeze records loaded through userViewModel, with pull-to-refresh and
 * load-more driving the paging. onRefresh resets pageNum to 1 and onLoadMore advances it while
 * hasMore allows, and both call requestData. initMonitor observes the view model's result state,
 * rebuilding or extending mList and updating hasMore. viewModel is lateinit, so initViewModel must
 * run before initMonitor or any request.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.freeze_wallet_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.FreezeWalletListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.FreezeBean
import uni.UNIAF9CAB0.model.FreezeWalletListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class FreezeWalletListActivity : myBaseActivity(),OnRefreshListener,OnLoadMoreListener{

    private lateinit var viewModel: userViewModel
    /**
     * The adapter is built from this same list, and the observer mutates it in place before
     * passing it to setList.
     */
    var mList = mutableListOf<FreezeBean>()
    internal val listAdapter by lazy {
        FreezeWalletListAdapter(mList)
    }

    override fun initMonitor() {
        viewModel.getFreezeRecordData.observe(this, Observer<VmState<FreezeWalletListModel>> { state ->
            when (state) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    val data = state.data
                    if (data!=null){
                        // Page 1 (from initData or refresh) replaces the list, and any later page
                        // is appended. For example, pageNum 3 adds items 21–30 after the first 20.
                        if (pageNum != 1) {
                            mList.addAll(data.data.pageList)
                            listAdapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.data.pageList)
                            listAdapter.setList(mList)
                        }
                        // A full page (10 items with pageSize 10) means more may exist. A page of
                        // 7 sets hasMore false, so the next load-more sends no request.
                        if(data.data.pageList.size >= pageSize) {
                            hasMore = true
                        } else
                            hasMore = false
                    }else{
                        hasMore = false
                    }
                    dismissLoadingDialog()
                    stopLoad(mList,listAdapter,findViewById<StateLayout>(R.id.stateLayout),srl_content)
                }
                is VmState.Error -> {
                    // Undoes the increment made by onLoadMore, so a retry asks for the same page
                    // again. Page 1 stays at 1.
                    if (pageNum > 1) pageNum--
                    LogUtils.v("xxx", state.error.errorMsg)
                    // A toast is shown only when the error carries message text.
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                    dismissLoadingDialog()
                    stopLoad(mList,listAdapter,findViewById<StateLayout>(R.id.stateLayout),srl_content)
                }
                else -> {}
            }
        })
    }

    override fun getLayoutID(): Int =   R.layout.freeze_wallet_list_activity
    override fun initView() {
        setWhiteTitle("冻结明细")
        try {
            var sdf =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            calendar.time = sdf.parse("2019-1-1 00:00:00")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        srl_content.setOnRefreshListener(this)//刷新
        srl_content.setOnLoadMoreListener(this)//加载更多
        rv_list.adapter = listAdapter
        rv_list.addItemDecoration(MyDividerItemDecoration(this))
    }

    private val calendar : Calendar by lazy {  Calendar.getInstance() }
    override fun initData() {
        requestData()
    }
    private fun requestData(){
        // Clears any no-more-data state left by finishLoadMoreWithNoMoreData, so load-more works
        // again after a refresh.
        srl_content.setNoMoreData(false)
        viewModel.getFreezeRecord(pageNum,pageSize)

    }

    override fun initListener() {

    }
    var hasMore = true
    var pageNum = 1
    var pageSize = 10
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 1 makes the observer replace the list instead of appending to it.
        pageNum=1
        requestData()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // hasMore reflects the size of the last successful page. When it is false, the footer
        // switches to no-more-data without a request.
        if (hasMore){
            pageNum++
            requestData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun initViewModel() {
        // The view model is scoped to this activity.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

}
