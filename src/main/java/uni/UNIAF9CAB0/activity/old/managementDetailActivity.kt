/*
 * Activity that shows one team's detail: header text fields plus a member list in a RecyclerView
 * inside a pull-to-refresh layout with a state layout. initViewModel creates the userViewModel,
 * and initMonitor observes its myTeamDetailModelData to fill the list and header. Because
 * viewModel is lateinit, initViewModel must run before initMonitor reads it.
 */
package uni.UNIAF9CAB0.activity.old

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.managementDetailAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.managementUserListModelX
import uni.UNIAF9CAB0.model.myTeamDetailModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Implements OnRefreshListener so that a pull-down on srl_content calls onRefresh.
 */
class managementDetailActivity : myBaseActivity(), OnRefreshListener {
    private lateinit var viewModel: userViewModel
    /**
     * The adapter is built from this same list reference, and results clear and refill it in place
     * rather than reassigning it.
     */
    private var mlist: MutableList<managementUserListModelX> = mutableListOf()

    private val adapter: managementDetailAdapter by lazy {
        managementDetailAdapter(mlist)
    }

    private var id_2: String = ""

    override fun initMonitor() {
        // Loading and any unlisted state return before stopLoad, so only Success and Error end the
        // refresh and state display.
        viewModel.myTeamDetailModelData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> return@Observer

                is VmState.Success -> {
                    val data = resultState.data
                    mlist.run {
                        clear()
                        // A null response or null member list falls back to an empty list, so such
                        // a success clears the rows shown.
                        addAll(data?.teamDetailRsp?.list ?: mutableListOf())
                        adapter.notifyDataSetChanged()
                    }
                    findViewById<TextView>(R.id.user_name).text = data?.playerName
                    findViewById<TextView>(R.id.user_time).text = "成团于" + data?.addTime
                    findViewById<TextView>(R.id.user_phone).text = data?.phone
                    findViewById<TextView>(R.id.price_count).text = data?.awardAmount.toString()
                }

                is VmState.Error -> {
                    // An empty error message shows no toast, but stopLoad still runs.
                    resultState.error.errorMsg.let { if (it != "") showToast(it) }
                }

                else -> return@Observer
            }
            stopLoad(
                mlist,
                adapter,
                findViewById<StateLayout>(R.id.stateLayout),
                findViewById<SmartRefreshLayout>(R.id.srl_content)
            )
        })


    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        // A userType of "1" selects the zp_d_bj background, and any other value, including an
        // empty one, selects xq_bj.
        if (app.userType == "1") {
            findViewById<RelativeLayout>(R.id.top_view).setBackgroundResource(R.mipmap.zp_d_bj)
        } else
            findViewById<RelativeLayout>(R.id.top_view).setBackgroundResource(R.mipmap.xq_bj)
        setHeadVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        // Load-more is turned off, so a pull-down refresh is the only gesture this listener
        // handles.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
    }

    override fun getLayoutID(): Int = R.layout.management_detail

    override fun initData() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getBundleExtras(extras: Bundle?) {
        // If the extras are missing or have no "id" key, id_2 stays an empty string.
        id_2 = extras?.getString("id") ?: ""
    }

}
