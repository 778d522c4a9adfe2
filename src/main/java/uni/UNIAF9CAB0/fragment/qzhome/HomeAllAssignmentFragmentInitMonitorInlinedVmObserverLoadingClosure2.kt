/*
 * Applies paged task-list results to HomeAllAssignmentFragment. Page 1 replaces
 * mAllAssignmentList, and any later page is appended to it. hasMore is set from whether the page
 * came back full. An error steps the page number back. After Success or Error, stopLoad ends the
 * refresh state and updates the state layout. Loading returns early so it never reaches stopLoad.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R

/**
 * 任务列表加载获取状态监听
 */
class HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val fragment: BaseFragment,
    private val homeFragment: HomeAllAssignmentFragment,
    @Suppress("UNUSED_PARAMETER") ownerFragment: HomeAllAssignmentFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {// 数据正在加载中
                fragment.showLoadingDialog()
                // Returning here keeps stopLoad from ending the refresh while the request is still
                // running.
                return
            }

            is VmState.Success<*> -> {/// 数据获取成功
                @Suppress("UNCHECKED_CAST")
                val list = t.data as List<uni.UNIAF9CAB0.model.HomeQzAllTaskModel>?
                list?.let {
                    // For later pages the new items are appended, and the adapter gets the whole
                    // accumulated list again.
                    if (homeFragment.mPage != 1) {
                        homeFragment.mAllAssignmentList.addAll(it)
                        homeFragment.mAllAssignmentAdapter.setList(homeFragment.mAllAssignmentList)
                    } else {
                        homeFragment.mAllAssignmentList.clear()
                        homeFragment.mAllAssignmentList.addAll(it)
                        homeFragment.mAllAssignmentAdapter.setList(homeFragment.mAllAssignmentList)
                        // Resetting no-more-data lets load-more work again after an earlier
                        // request hit the last page.
                        homeFragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content_all).setNoMoreData(false)
                    }

                    // For example, with mPageSize 10, 10 items leave hasMore true and 7 set it
                    // false. A full final page needs one more, empty request to turn it off.
                    homeFragment.hasMore = it.size >= homeFragment.mPageSize
                } ?: kotlin.run {
                    // A null list is treated as having no further pages.
                    homeFragment.hasMore = false
                }
                fragment.dismissLoadingDialog()
            }

            is VmState.Error -> {// 数据获取错误
                // A failed later page is not counted as loaded, and page 1 never drops below 1.
                if (homeFragment.mPage > 1) homeFragment.mPage--
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }

            else -> return
        }

        // Both views are looked up from the fragment's root on each call. requireView throws if
        // the fragment's view is already gone.
        homeFragment.stopLoad(homeFragment.mAllAssignmentList, homeFragment.mAllAssignmentAdapter, homeFragment.requireView().findViewById(R.id.stateLayout_all), homeFragment.requireView().findViewById(R.id.srl_content_all))
    }
}
