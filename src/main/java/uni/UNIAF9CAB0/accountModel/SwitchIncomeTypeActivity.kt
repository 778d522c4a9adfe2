/*
 * Shows a paged list of account income types that the user can refresh, page through, extend with
 * new entries, or pick one from to return. Requests go to userViewModel.accountProjectList with
 * the current pageNum. The observer on accountProjectListData replaces mList for page 1 or appends
 * to it for later pages, then sets hasMore from the page size. Adding a type through
 * CreateIncomeTypeDialog calls accountAddOrModify, and its success resets paging to page 1 and
 * reloads. pageNum and hasMore are shared by the refresh, load-more and observer paths.
 */
package uni.UNIAF9CAB0.accountModel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AccountProjectListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class SwitchIncomeTypeActivity: myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned in initViewModel; it is lateinit, so every use below needs that call to have run
     * first.
     */
    internal lateinit var viewModel: userViewModel
    /**
     * Holds every loaded row across pages; the adapter is built on it and item clicks index into
     * it by position.
     */
    val mList: MutableList<AccountProjectListModel> = mutableListOf<AccountProjectListModel>()
    internal val adapter: AccountTypeAdapter by lazy { AccountTypeAdapter(mList)}
    /**
     * Set from the size of the last page received; load-more only advances pageNum while it is
     * true.
     */
    internal var hasMore = true
    /**
     * 1-based page number sent by requestData; 1 means a full reload that replaces mList.
     */
    internal var pageNum = 1
    override fun getLayoutID(): Int {
        return R.layout.switch_income_type_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        requestData()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
        findViewById<XUIRelativeLayout>(R.id.rr_new).click {
            // The lambda forwards the dialog's two values straight to accountAddOrModify; the
            // outcome arrives through accountAddOrModifyData below.
            mCreateIncomeDialog = CreateIncomeTypeDialog(this){c,b->
                viewModel.accountAddOrModify(c,b)
            }
            mCreateIncomeDialog?.show()
        }
    }
    internal var mCreateIncomeDialog: CreateIncomeTypeDialog? = null
    override fun initMonitor() {
        viewModel.accountAddOrModifyData.observe(this,object : Observer<VmState<Any>> {

            override fun onChanged(state: VmState<Any>?) {
                when (state) {
                    is VmState.Loading -> {
                        this@SwitchIncomeTypeActivity.showLoadingDialog()
                    }
                    is VmState.Success -> {
                        val mData = state.data
                        showToast("添加成功")
                        // Reloading from page 1 replaces mList, so the new entry shows without
                        // duplicating rows already loaded.
                        pageNum = 1
                        requestData()
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        if (state.error.errorMsg != "") {
                            showToast(state.error.errorMsg)
                        }
                        this@SwitchIncomeTypeActivity.dismissLoadingDialog()
                    }
                    else -> {
                    }
                }
            }
        })
        viewModel.accountProjectListData.observe(this,object : Observer<VmState<Any>> {

            override fun onChanged(state: VmState<Any>?) {
                when (state) {
                    is VmState.Loading -> {
                        this@SwitchIncomeTypeActivity.showLoadingDialog()
                        // Returns before stopLoad, so the refresh indicators keep running until a
                        // result arrives.
                        return
                    }
                    is VmState.Success<*> -> {
                        val mData: MutableList<AccountProjectListModel>? = state.data as MutableList<AccountProjectListModel>?
                        if (mData!=null){
                            // A later page is appended; page 1 clears the list first so a refresh
                            // does not stack duplicate rows.
                            if (pageNum!=1){
                                mList.addAll(mData!!)
                                adapter.setList(mList)
                            }else{
                                mList.clear()
                                mList.addAll(mData!!)
                                adapter.setList(mList)
                            }
                            // A full page means more may follow: 100 rows keep hasMore true, while
                            // 37 rows set it false, so the next load-more shows no-more-data
                            // instead of requesting.
                            hasMore = (mData?.size?:0) >= 100
                        }else{
                            hasMore = false

                        }
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page: a failed page 3 leaves pageNum at 2.
                        if (pageNum > 1) pageNum--
                        LogUtils.v("xxx",state.error.errorMsg)
                        if (state.error.errorMsg != "") {
                            showToast(state.error.errorMsg)
                        }
                        this@SwitchIncomeTypeActivity.dismissLoadingDialog()
                    }
                    else -> {
                        // States other than Loading, Success and Error, including null, leave the
                        // list and the refresh indicators untouched.
                        return
                    }
                }
                // Reached only after Success or Error, because the other branches return first.
                stopLoad(mList,adapter,findViewById<StateLayout>(R.id.stateLayout),findViewById<SmartRefreshLayout>(R.id.srl_content))
            }
        })

        adapter.setOnItemClickListener { adapter, view, position ->
            val model = mList[position]
            // Hands the tapped row to the finish extension under the key "model".
            finish(this,"model" to model)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


    internal fun requestData() {
        // The accountProjectListData observer reads pageNum again when the response arrives to
        // decide between replacing and appending.
        viewModel.accountProjectList(pageNum)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh restarts paging, so the observer replaces mList instead of appending to
        // it.
        pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            pageNum++
            requestData()
        } else {
            // No request is made; the footer is switched to its no-more-data state.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
