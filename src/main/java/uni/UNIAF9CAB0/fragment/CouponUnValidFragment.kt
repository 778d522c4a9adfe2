/*
 * Shows a paged list of coupons fetched with type "3", with pull-to-refresh and load-more.
 * initData attaches the adapter and requests page 1. onRefresh and onLoadMore change
 * requestModel.pageNum and call requestData. The getTypeCouponData observer merges each page into
 * mList, updates hasMore and ends the loading state.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.ViewModelProvider

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.coupon_used_fragment.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CouponUnValidAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 失效优惠券
 */

class CouponUnValidFragment : MyBaseFragment(),OnRefreshListener, OnLoadMoreListener {
    override fun getLayoutID(): Int {
        return R.layout.coupon_used_fragment
    }

    /**
     * initViewModel must run before initListener or requestData touch this field, or access
     * throws.
     */
    private lateinit var viewModel: userViewModel


    /**
     * This single list is shared with the adapter. Page 1 replaces its contents and later pages
     * append to it.
     */
    val mList = mutableListOf<CouponPackageListModel.CouponPackageBean>()
    val adapter: CouponUnValidAdapter by lazy {
        CouponUnValidAdapter(mList)
    }
    /**
     * Set after each response and read by onLoadMore to decide whether another page is requested.
     */
    internal var hasMore = true
    val requestModel: CollectQzPageRequestModel by lazy {
        CollectQzPageRequestModel()
    }

    override fun initView() {
        srl_content.run {
            setOnRefreshListener(this@CouponUnValidFragment)
            setOnLoadMoreListener(this@CouponUnValidFragment)

        }
    }

    override fun initData() {

        rv_list.adapter = adapter
        adapter.setList(mList)
        requestModel.pageNum = 1
        requestData()
    }


    override fun initListener() {
        adapter.run {
            addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_more, com.zbhlw.zyxsg.R.id.tv_rule)
            setOnItemChildClickListener { adapter, view, position ->
                val couponPackageBean =
                    adapter.getItem(position) as CouponPackageListModel.CouponPackageBean

                when (view.id) {
                    com.zbhlw.zyxsg.R.id.rr_more, com.zbhlw.zyxsg.R.id.tv_rule -> {
                        // Toggles the item's expanded flag, then rebinds the whole list so the row
                        // redraws.
                        couponPackageBean.isOpen = !couponPackageBean.isOpen
                        setList(mList)
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->

            }
        }

        viewModel.getTypeCouponData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                    // Returning here skips stopLoad, so the refresh indicator keeps running until
                    // Success or Error arrives.
                    return@observe
                }
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {

                        if (requestModel.pageNum != 1) {
                            mList.addAll(data.pageList)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.pageList)
                            adapter.setList(mList)
                            // Clears the no-more-data state left by an earlier page, so load-more
                            // works again after a refresh.
                            srl_content.setNoMoreData(false)
                        }
                        // A full page means more may follow. With pageSize 10, a page of 10 sets
                        // true and a page of 7 sets false. An exactly full last page costs one
                        // extra, empty request.
                        hasMore = data.pageList.size >= requestModel.pageSize
                    } else {
                        hasMore = false
                    }


                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // This undoes the increment from onLoadMore, so the next load-more retries the
                    // same page. For example, if page 3 fails, pageNum drops back to 2 and the
                    // next load-more asks for 3 again.
                    if (requestModel.pageNum > 1) requestModel.pageNum--
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()

                }
                else -> return@observe
            }
            // Reached only after Success or Error, because Loading and any other state return
            // early.
            stopLoad(
                mList, adapter, stateLayout, srl_content
            );
        }
    }

    // 获取列表数据
    private fun requestData() {
        viewModel.getTypeCoupon("3",requestModel.pageNum, requestModel.pageSize)

    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


    //刷新下拉
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 makes the success branch clear mList instead of appending to it.
        requestModel.pageNum = 1
        requestData()

    }

    //加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            requestModel.pageNum++
            requestData()
        } else {
            // No request is made, and the footer shows the end of the list.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
