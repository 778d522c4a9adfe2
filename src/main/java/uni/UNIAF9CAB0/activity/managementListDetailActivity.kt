/*
 * Shows a team summary and a paged list of team members, with pull-to-refresh, load-more and a
 * share action. initData asks userViewModel for the summary and for the current page, and the
 * observers set up in initMonitor write the summary into header text views and merge each page
 * into mlist, which the adapter displays. The page field is shared state: onRefresh and onLoadMore
 * set it before a request, and the list observer reads it to decide between replacing and
 * appending. Share fetches share info and passes the result to ShareListActivity.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.managementListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.managementChildModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class managementListDetailActivity  : myBaseActivity(), OnRefreshListener, OnLoadMoreListener{

    private lateinit var viewModel: userViewModel
    /**
     * Backing list handed to the adapter; it holds every page loaded so far.
     */
    private var mlist:MutableList<managementChildModel> =mutableListOf()

    /**
     * One-based page number of the most recent list request.
     */
    private var page = 1
    private val adapter by lazy { managementListAdapter(mlist) }

    override fun initMonitor() {
        viewModel.teamModelData.observe(this){
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val   data = it.data
                    findViewById<TextView>(R.id.user_cont).text = priceUtils.subZeroAndDot(data?.teamCount.toString())
                    // Falls back to "0" when the response or the field is null.
                    findViewById<TextView>(R.id.price_cont).text = priceUtils.subZeroAndDot(data?.jackpot?:"0")
                    findViewById<TextView>(R.id.price_tx).text = priceUtils.subZeroAndDot(data?.accumulatedToAccount?:"0")
                    findViewById<TextView>(R.id.title_txt).text = (data?.teamName?:"新用户")
                }
                is VmState.Error -> {
                    val error = it.error.errorMsg
                }
            }
        }
        viewModel.teamDetailModelData.observe(this){
            when (it) {
                is VmState.Loading -> {
                    // the refresh state is only finished once a result arrives
                    return@observe
                }
                is VmState.Success -> {
                    val   data = it.data
                    // Server-reported item count; onLoadMore compares the adapter size against it.
                    total = data?.total?:0
                    // Page 1 replaces the list and later pages append, e.g. 10 items from page 1
                    // followed by 10 from page 2 gives 20 rows.
                    if (page != 1){
                        mlist.addAll(data?.list?:ArrayList())
                    }else{
                        mlist.clear()
                        mlist.addAll(data?.list?:ArrayList())
                    }

                    adapter.setList(mlist)
                }
                is VmState.Error -> {
                    // Rolls back the increment from onLoadMore so the next load-more asks for the
                    // same page again; page 1 is never lowered.
                    if (page > 1) page--
                    val error = it.error.errorMsg
                    if (error != ""){
                        showToast(error)
                    }
                }
            }
            // Runs only after Success or Error and ends the refresh or load-more state for both
            // outcomes.
            stopLoad(mlist,adapter,findViewById(R.id.stateLayout),findViewById<SmartRefreshLayout>(R.id.srl_content))
        }
        viewModel.shareInfoData.observe(this){
            when (it) {
                is VmState.Loading -> {
                    // The loading dialog is dismissed on both Success and Error, so each share
                    // request shows it exactly once.
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val   data = it.data
                    // The share result is passed to ShareListActivity under the "model" key.
                    startActivity(Intent(this,ShareListActivity::class.java).putExtras("model" to data))
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    val error = it.error.errorMsg
                    if (error != ""){
                        showToast(error)
                    }
                    dismissLoadingDialog()
                }
            }
        }
    }
    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        // Placeholder values until the team summary arrives.
        findViewById<TextView>(R.id.user_cont).text ="0"
        findViewById<TextView>(R.id.price_cont).text = "0"
        findViewById<TextView>(R.id.price_tx).text = "0"
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
        setHeadVisibility(View.GONE)
    }


    /**
     * Called from onRefresh and onLoadMore as well, so every page request also reloads the team
     * summary.
     */
    override fun initData() {
        viewModel.getMyTeam()
        viewModel.getMyTeamDetailModel(page)
    }
    override fun initListener() {
        findViewById<TextView>(R.id.share).click {
            viewModel.shareInfo()
        }
        findViewById<ImageView>(R.id.back).click {
            finish()
        }

        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.go_act)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var data  = adapter.getItem(position) as managementChildModel
            // Only members whose isMember is "-1" get the notice; a tap on any other row does
            // nothing.
            if (data.isMember == "-1"){
                MessageDialog.build()
                    .setTitle("该用户未开通会员")
                    .setMessage("请提示团员前往“会员中心”及时开通哦！")
                    .setOkButton("确认",object :
                        OnDialogButtonClickListener<MessageDialog> {

                        override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                            dialog.dismiss()
                            // The dialog has already been dismissed explicitly on the line above.
                            return false
                        }

                    })
                    .show()
            }
        }


    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 1 makes the observer clear mlist instead of appending.
        page = 1
        initData()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: 20 rows shown with total 45 moves page to 2 and requests it; once all 45 are
        // shown, the layout is told no more data exists.
        if (adapter.data.size < total){
            page ++
            initData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    override fun initViewModel() {
        // viewModel is lateinit, so this must run before initMonitor, initData or initListener use
        // it.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    override fun getLayoutID() = R.layout.management_list_detail
}
