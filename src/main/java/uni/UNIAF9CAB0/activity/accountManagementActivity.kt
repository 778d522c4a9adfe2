/*
 * Shows the current user's sub-accounts in a pull-to-refresh list backed by userViewModel. The
 * list is fetched through getUserZi on every resume and on pull-down, and the userZiListData
 * observer replaces both mList and the adapter's rows. Tapping a row's delete view calls
 * deleteUserZi, and that call's success re-fetches the list. The add button opens
 * addAccountManagementActivity, and returning from it reloads the list through onResume. Because
 * viewModel is lateinit, initViewModel must run before any observer, listener or resume code
 * touches it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.accountManagementAdeter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.accountManagementModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class accountManagementActivity : myBaseActivity(), OnRefreshListener {


    /**
     * Kept in step with the adapter's rows and handed to stopLoad after each list result.
     */
    private val mList: MutableList<accountManagementModel> = arrayListOf()
    /**
     * Created on first use and built over mList.
     */
    private val adapter: accountManagementAdeter by lazy {
        accountManagementAdeter(mList)
    }

    private lateinit var viewModel: userViewModel
    override fun initMonitor() {
        // Loading and any other state return early, so stopLoad runs only after a Success or an
        // Error.
        viewModel.userZiListData.observe(this,Observer{
            when (it){
                is VmState.Loading -> return@Observer
                is VmState.Success ->{
                    val data = it.data
                    mList.clear()
                    // A null payload leaves mList empty rather than keeping stale rows.
                    if (data != null) {
                        mList.addAll(data)
                    }
                    adapter.setList(data)
                }
                is VmState.Error ->{
                    // An empty message shows no toast, but stopLoad below still runs.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            stopLoad(mList, adapter, findViewById(R.id.stateLayout), findViewById(R.id.srl_content))
        })

        viewModel.deleteUserZiData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    // Deleting does not edit mList directly; the refetched list replaces it
                    // through the observer above.
                    viewModel.getUserZi()
                    dismissLoadingDialog()
                }
                // 请求错误
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun onResume() {
        // Reloads on every return to this screen, including after adding an account, so the list
        // needs no result callback.
        viewModel.getUserZi()
        super.onResume()
    }
    override fun initData() {

    }
    override fun getLayoutID(): Int = R.layout.account_management

    override fun initView() {
        setWhiteTitle("子账号管理")
        findViewById<RecyclerView>(R.id.account_rv).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        // Only pull-down refresh is offered; the whole list comes back in one call.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


    override fun initListener() {

        findViewById<LinearLayout>(R.id.add_view).click {
            startActivity(Intent(this, addAccountManagementActivity::class.java).putExtras())
        }

        // Child clicks fire only for views registered here, so the listener below receives only
        // delete taps.
        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.delete_user)
        adapter.setOnItemChildClickListener { adpter, view, position ->
            if (view.id == com.zbhlw.zyxsg.R.id.delete_user){
                // The position is resolved through the adapter's own data and not through mList.
                val item: accountManagementModel = adpter.getItem(position) as accountManagementModel
                viewModel.deleteUserZi(item.userId)
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
       viewModel.getUserZi()
    }
}
