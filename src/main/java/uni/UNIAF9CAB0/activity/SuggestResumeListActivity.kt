/*
 * Shows a paged list of suggested resumes for one recruit id and lets the user pay to view a
 * chosen resume. Each time the screen resumes, it reloads the account and page 1. Pull-to-refresh
 * and load-more change pageNum and call requestData. Results come back through view-model LiveData
 * handled by observer objects that receive this activity. An item click stores resume_id and
 * user_id on the activity before the coin query runs. The payment callbacks later read those
 * fields, together with userBalance and mayDialog, so the fields must be set before any payment
 * flow starts.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SuggestResumeListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.SuggestResumeModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.members.payPriceDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

//推简历
class SuggestResumeListActivity :
    myBaseActivity(),
    OnRefreshListener,
    OnLoadMoreListener  {

    /**
     * Assigned in initViewModel; every observer and request below uses it, so that assignment must
     * come first.
     */
    internal lateinit var viewModel: userViewModel
    /**
     * The adapter is built over this same list, and item clicks index into it, so its order must
     * match what the adapter shows.
     */
    val mList = mutableListOf<SuggestResumeModel.Resumes.UserResume>()
    val adapter: SuggestResumeListAdapter by lazy {
        SuggestResumeListAdapter(mList)
    }
    /**
     * Paging state: pageNum is 1-based and is reset to 1 on resume and on refresh, and each
     * request asks for pageSize (5) items; after two load-mores pageNum is 3.
     */
    internal var hasMore = true
    internal var pageNum = 1
    internal var pageSize = 5
    private var recruitId = ""
    override fun getLayoutID(): Int = R.layout.suggest_resume_list_activity

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves an empty string, which is still sent as recruitId.
        recruitId = extras?.getString("recruitId")?:""
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setWhiteTitle("达人列表")
        // Built once here so the wallet payment path can clear, reshow and reuse the same password
        // dialog.
        mayDialog  = PayDialog(this, true)
        findViewById<RecyclerView>(R.id.rv_list).run {
            adapter = this@SuggestResumeListActivity.adapter
        }

        findViewById<SmartRefreshLayout>(R.id.srl_content).run {

            setOnRefreshListener(this@SuggestResumeListActivity)
            setOnLoadMoreListener(this@SuggestResumeListActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getAccount()
        // Returning to the screen always restarts from the first page.
        pageNum =1
        requestData()
    }
    override fun initData() {
    }
    override fun initMonitor() {
        viewModel.suggestResumeData
            .observe(this, SuggestResumeListActivityInitMonitorInlinedVmObserverLoadingClosure(this, this,this))
        viewModel.accountData.observe(this) {
            if (it !is VmState.Loading) {
                if (it is VmState.Success) {
                    val data = it.data
                    if (data is LinkedTreeMap<*, *>) {
                        // The balance is kept as text: a missing or null userAvailable gives
                        // "null" from toString and is stored as "0", while 12.5 is stored as
                        // "12.5".
                        userBalance = if(data["userAvailable"].toString()=="null") "0" else data["userAvailable"].toString()
                    }
                } else if (it is VmState.Error) {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
    }

    override fun initListener() {

        // The click only records the selected resume's ids and queries its coin cost; the payment
        // dialogs read these ids later from the activity.
        adapter.setOnItemClickListener { adapter, view, position ->
            val resume     = mList[position]
            resume_id   =resume.resume_id
            user_id     = resume.user_id
            viewModel.queryCardCoin(resume_id,1)
        }

        viewModel.queryCardCoinData.observe(this, SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure(this, this))
        viewModel.verifyLookData.observe(this, SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure2(this, this))
        viewModel.accountData.observe(this) {
            if (it !is VmState.Loading) {
                if (it is VmState.Success) {
                    val data = it.data
                    if (data is LinkedTreeMap<*, *>) {
                        userBalance = if(data["userAvailable"].toString()=="null") "0" else data["userAvailable"].toString()
                    }
                } else if (it is VmState.Error) {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
        viewModel.viewResumeData.observe(this, SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure3(this, this))
    }
    /*推荐达人*/
    private fun requestData() {
        // Sends whatever pageNum, pageSize and recruitId hold at call time.
        viewModel.suggestResume(pageNum, pageSize,recruitId)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        requestData()
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When hasMore is false, no request is sent and the footer is switched to its no-more-data
        // state.
        if (hasMore) {
            pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
    //自带的支付窗口
    var mDialog: payPriceDialog? =null
    /**
     * Holds the payment type picked in the price dialog: 1 and 2 pay directly, and 3 goes through
     * the wallet password.
     */
    var mType=0
    var resume_id=""
    var user_id=""
    internal lateinit var mayDialog: PayDialog
    /**
     * Empty until account data arrives, then passed to the price dialog when it opens.
     */
    var userBalance:String ="" //余额
}
