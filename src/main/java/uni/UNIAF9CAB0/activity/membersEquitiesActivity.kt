/*
 * Shows a paginated list of membership benefit records, along with the opening time, deadline and
 * total discounted amount, all loaded through userViewModel.queryProfit. Page 1 is requested on
 * every resume and on pull-to-refresh. Load-more asks for the next page while the adapter holds
 * fewer rows than total. The observer replaces the list on page 1 and appends on later pages, then
 * calls stopLoad. The validity, auto-renew and member-number values it stores are passed to the
 * settings screen.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.members_equities.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.membersEquitiesAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.Record
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class membersEquitiesActivity : myBaseActivity(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * The same list instance backs the adapter and is handed back to setList after each change.
     */
    var mList = mutableListOf<Record>()
    /**
     * Lateinit, so initViewModel must run before onResume or initMonitor use it.
     */
    private lateinit var viewModel: userViewModel
    private var isAutoRenew = false
    private var isValid = false
    private var companyMemberNumber = ""
    /**
     * A 1-based page counter shared with the observer, which reads it to choose between replacing
     * and appending.
     */
    private var page = 1
    val adapter by lazy { membersEquitiesAdapter(mList) }
    override fun getLayoutID(): Int {
        return R.layout.members_equities
    }
    override fun initView() {
        setWhiteTitle("会员权益")
        rv_list.adapter = adapter
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        page = 1
        viewModel.queryProfit(page)
    }

    override fun initMonitor() {
        viewModel.getQueryProfitData().observe(this, Observer {
            when (it) {
                is VmState.Success -> {
                    // Drives the stop check in onLoadMore. When data is null, total is 0, so the
                    // next load-more reports no more data.
                    total = it.data?.total ?: 0
                    start_time.text = "开通时间" + it.data?.openingTime
                    end_time.text = "截止时间" + it.data?.deadline
                    title_price.text = it.data?.totalDiscountedAmount
                    // These are true only when the server value equals 1. Null data or any other
                    // value gives false.
                    isValid = it.data?.isValid == 1
                    isAutoRenew = it.data?.isAutoRenew == 1
                    companyMemberNumber = it.data?.companyMemberNumber ?: ""
                    if (page != 1) {
                        it.data?.list?.apply {
                            mList.addAll(this)
                        }
                        adapter.setList(mList)
                    } else {
                        mList.clear()
                        it.data?.list?.apply {
                            mList.addAll(this)
                        }
                        adapter.setList(mList)
                    }
                }
                is VmState.Error -> {
                    // Undoes the increment from onLoadMore so the next load-more retries the same
                    // page. Page never drops below 1.
                    if (page > 1) page--
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {
                    // Any other state returns here, so stopLoad is skipped and the refresh
                    // indicators keep running.
                    return@Observer
                }
            }
            stopLoad(mList, adapter, stateLayout, srl_content)
        })
    }


    override fun initListener() {
        zp_set.click {
            // Sends the values from the last successful response, or false and an empty string
            // before any response.
            startActivity(
                Intent(this, zpUserMembersSetActivity::class.java).putExtras(
                    "isValid" to isValid,
                    "isAutoRenew" to isAutoRenew,
                    "companyMemberNumber" to companyMemberNumber
                )
            )

        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.queryProfit(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, with total 25 and 20 rows loaded, page goes from 2 to 3 and is requested.
        // With 25 rows loaded, no request is made.
        if (adapter.data.size < total) {
            page++
            viewModel.queryProfit(page)
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
