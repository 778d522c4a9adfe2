/*
 * Applies the paged task-list result to HomeMyAssignmentFragment. Success either replaces the rows
 * or appends them, depending on mPage, then hands the list back to the adapter and updates
 * hasMore. Error undoes one page step. After either result, stopLoad is given the list, the
 * adapter, the state layout and the refresh layout.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel

class HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure2<T> (
    private val baseFragment: BaseFragment,
    private val fragment: HomeMyAssignmentFragment,
    fragment2: HomeMyAssignmentFragment
)  : Observer<T> {

    override fun onChanged(it: T) {
        when (it) {
            //获取到我的任务列表
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
                // Returning early here, and in the else branch, means stopLoad runs only after a
                // final Success or Error.
                return
            }
            is VmState.Success<*> -> {
                val data = it.data as List<HomeQzMyTaskModel>?
                if (data != null) {
                    // On page 1 the old rows are cleared first and the refresh layout's
                    // no-more-data flag is reset. On pages 2 and later the new rows are appended
                    // after the existing ones.
                    if (fragment.mPage != 1) {
                        fragment.mMyAssignmentList?.addAll(data)
                        fragment.mMyAssignmentAdapter?.setList(fragment.mMyAssignmentList)
                    } else {
                        fragment.mMyAssignmentList?.clear()
                        fragment.mMyAssignmentList?.addAll(data)
                        fragment.mMyAssignmentAdapter?.setList(fragment.mMyAssignmentList)
                        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content_my).setNoMoreData(false)
                    }
                    // For example, with mPageSize 10 a page of 10 items gives hasMore true, and a
                    // page of 7 gives false.
                    fragment.hasMore = data.size >= fragment.mPageSize
                }else {
                    // A null payload is treated as the end of the list.
                    fragment.hasMore = false
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // This undoes one page step after a failed load, but never lowers mPage below 1.
                if (fragment.mPage > 1) fragment.mPage--
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
            else -> return
        }
        fragment.stopLoad(
            fragment.mMyAssignmentList,
            fragment.mMyAssignmentAdapter,
            fragment.requireView().findViewById<StateLayout>(R.id.stateLayout_my),
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content_my)
        )
    }
}
