/*
 * Shows a paged, pull-to-refresh list of coupons loaded through userViewModel.getTypeCoupon with
 * type "2". initData binds the adapter and requests page 1, onRefresh resets to page 1, and
 * onLoadMore moves to the next page while hasMore holds. The getTypeCouponData observer merges
 * each result into mList, which both the fragment and the adapter use. It replaces mList on page
 * 1, appends on later pages, and then recomputes hasMore. viewModel is lateinit, so initViewModel
 * must run before any request is made or the observer is registered.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CouponUsedAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class CouponUsedFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    val mList = mutableListOf<CouponPackageListModel.CouponPackageBean>()
    private val adapter by lazy { CouponUsedAdapter(mList) }
    /**
     * Stays true until a page comes back smaller than pageSize or with null data; onLoadMore
     * checks it before advancing the page.
     */
    private var hasMore = true
    private val requestModel by lazy { CollectQzPageRequestModel() }

    override fun getLayoutID(): Int {
        return R.layout.coupon_used_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setList(mList)
        requestModel.pageNum = 1
        requestData()
    }

    override fun initListener() {
        adapter.apply {
            addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_more, com.zbhlw.zyxsg.R.id.tv_rule)
            setOnItemChildClickListener { a, view, position ->
                val model: CouponPackageListModel.CouponPackageBean = a.getItem(position) as CouponPackageListModel.CouponPackageBean
                when (view.id) {
                    com.zbhlw.zyxsg.R.id.rr_more -> {
                        // The row's expanded state flips, and re-submitting mList redraws it;
                        // tv_rule below flips the same flag.
                        model.isOpen = !model.isOpen
                        setList(mList)
                    }

                    com.zbhlw.zyxsg.R.id.tv_rule -> {
                        model.isOpen = !model.isOpen
                        setList(mList)
                    }
                }
            }
            setOnItemClickListener { adapter, _, position ->
            }
        }

       viewModel.getTypeCouponData.observe(this) {
           when (it) {
               is VmState.Loading -> {
                     showLoadingDialog()
                     // Returning here skips stopLoad, so the refresh indicators keep running until
                     // an Error or Success state arrives.
                     return@observe
               }
               is VmState.Error -> {
                   if (it.error.errorMsg!="") showToast(it.error.errorMsg)
                   // Undoes the increment made in onLoadMore so the next load-more asks for the
                   // same page again; page 1 is never decremented.
                   if (requestModel.pageNum > 1) requestModel.pageNum--
                     dismissLoadingDialog()
               }
               is VmState.Success -> {
                     if (it.data != null) {
                         // Later pages append to mList; page 1 replaces its contents and also
                         // clears any no-more-data state left on the refresh layout.
                         if (requestModel.pageNum != 1) {
                          mList.addAll(it.data!!.pageList)
                            adapter.setList(mList)
                       } else {
                           mList.clear()
                           mList.addAll(it.data!!.pageList)
                           adapter.setList(mList)
                           requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
                       }
                       // With pageSize 10, a full page of 10 keeps hasMore true and a page of 7
                       // sets it false; a full last page therefore costs one extra request that
                       // comes back empty.
                       hasMore = it.data!!.pageList.size >= requestModel.pageSize
                   } else hasMore = false
                     dismissLoadingDialog()
               }
               else -> return@observe
           }
           // Reached only after Error or Success, since the other branches return first.
           stopLoad(mList, adapter, requireView().findViewById<StateLayout>(R.id.stateLayout), requireView().findViewById<SmartRefreshLayout>(R.id.srl_content))

       }
    }

    private fun requestData() {
        viewModel.getTypeCoupon( "2",requestModel.pageNum, requestModel.pageSize)


    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
         if (hasMore) {
            // The page number is raised before the request, and the Error branch lowers it again
            // if the request fails.
            requestModel.pageNum++
            requestData()
        } else {
            // No request is sent here; the footer just shows that there is no more data.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
