/*
 * Shows a paged, pull-to-refresh list of coupon packages loaded through
 * userViewModel.getTypeCoupon. onResume, onRefresh and onLoadMore set requestModel.pageNum and
 * call requestData. The getTypeCouponData observer then replaces mList for page 1 or appends to it
 * for later pages, pushes it to the adapter and recomputes hasMore from the page size. pageNum,
 * mList and hasMore are shared by the request side and the observer, so the observer relies on
 * pageNum still holding the page the last request asked for. Tapping a row's expand views toggles
 * its isOpen flag, and the share view opens a screen chosen by the coupon's useType.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.activity.userTeamActivity
import uni.UNIAF9CAB0.adapter.CouponValidAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class CouponValidFragment:MyBaseFragment(),OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    // 数据源
    val mList = ArrayList<CouponPackageListModel.CouponPackageBean>()

    // 适配器
    private val adapter: CouponValidAdapter by lazy { CouponValidAdapter(mList) }
    /**
     * Set after every successful response: true when the last page came back full, false when it
     * was short or the response was null. onLoadMore reads it to decide whether to ask for another
     * page.
     */
    private var hasMore: Boolean = true //是否有下页，默认有

    // 请求model
    private val requestModel: CollectQzPageRequestModel by lazy { CollectQzPageRequestModel() }
    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)

    }

    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setList(mList)
    }

    override fun onResume() {
        // Resetting to page 1 on every resume makes the observer clear mList, so coming back to
        // this screen reloads the list from the start instead of appending to it.
        requestModel.pageNum =1            //设置请求参数为第一页
        requestData()
        super.onResume()
    }

    override fun initListener() {
        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_more,com.zbhlw.zyxsg.R.id.tv_rule,R.id.ll_share)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CouponPackageListModel.CouponPackageBean
            when (view.id) {
                com.zbhlw.zyxsg.R.id.rr_more,com.zbhlw.zyxsg.R.id.tv_rule -> {
                    // Flipping isOpen and re-submitting mList makes the adapter rebind the row in
                    // its expanded or collapsed state.
                    item.isOpen = !item.isOpen
                    this.adapter.setList(mList)
                }
                R.id.ll_share ->{
                    // Only "2" opens userTeamActivity; "1" and every other value open
                    // PushWorkActivityNew.
                    when(item.useType){
                        "1"->{
                            activity?.let { it.startActivity(Intent(it, PushWorkActivityNew::class.java).putExtras()) }
                        }
                        "2"->{
                            activity?.let { it.startActivity(Intent(it, userTeamActivity::class.java).putExtras()) }
                        }
                        else->{
                            activity?.let { it.startActivity(Intent(it, PushWorkActivityNew::class.java).putExtras()) }
                        }
                    }
                }
            }
        }
        adapter.setOnItemClickListener { adapter, _, position ->

        }
        viewModel.getTypeCouponData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                    // Returning here skips stopLoad at the bottom, so the refresh indicators keep
                    // running until a Success or Error arrives.
                    return@Observer
                }
                is VmState.Success -> {
                    val response = it.data
                    response?.run {

                        // With pageSize 10, a page of 10 rows leaves hasMore true and a page of 7
                        // sets it false. Either way the rows are first appended (later pages) or
                        // made to replace the whole list (page 1).
                        if (requestModel.pageNum != 1) {
                            //如果不是第一页，数据添加到尾部
                            mList.addAll(pageList)
                            adapter.setList(mList)
                        } else {
                            //如果是第一页，替换全部数据
                            mList.clear()
                            mList.addAll(pageList)
                            adapter.setList(mList)
                            // A fresh first page clears any no-more-data state that an earlier
                            // finishLoadMoreWithNoMoreData set, so load-more works again after a
                            // refresh or resume.
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
                        }
                        //通过返回的数据个数是否小于pageSize 判断是否有下页
                        hasMore = !(pageList.size < requestModel.pageSize)
                    } ?: kotlin.run {
                        hasMore = false
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // Rolling back the page number makes the next load-more ask for the failed
                    // page again. A failure on page 3 leaves pageNum at 2, and onLoadMore raises
                    // it back to 3.
                    if (requestModel.pageNum > 1) requestModel.pageNum -= 1
                    if (it.error.errorMsg !="")
                    {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
                else -> return@Observer
            }
            // This is reached only after Success or Error, because Loading and any other state
            // return early.
            stopLoad(mList, adapter, requireView().findViewById<StateLayout>(R.id.stateLayout), requireView().findViewById<SmartRefreshLayout>(R.id.srl_content))
        })
    }
    private fun requestData()
    {
        viewModel.getTypeCoupon("1", requestModel.pageNum, requestModel.pageSize)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When hasMore is false, no request is sent and the footer switches to its no-more-data
        // state.
        if(hasMore){
            requestModel.pageNum += 1
            requestData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.coupon_valid_fragment
    }
}
