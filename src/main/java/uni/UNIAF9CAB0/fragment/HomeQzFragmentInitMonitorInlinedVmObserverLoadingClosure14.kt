package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.homeUserModel

//首页任务列表
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure14<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment,
    private val owner: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
                // Returning early keeps stopLoad from running while the request is still in
                // flight.
                return
            }
            is VmState.Success<*> -> {
                val model = value.data as homeUserModel?
                if (model != null) {
                    fragment.total = model.total
                    // Page 1 replaces the list and later pages append to it.
                    if (fragment.homeModel.page != 1) {
                        fragment.userLists.addAll(model.list)
                    } else {
                        fragment.userLists.clear()
                        fragment.userLists.addAll(model.list)
                    }
                    fragment.userAdapter.setList(fragment.userLists)
                    // For example, 20 loaded of 25 keeps hasMore true, and 25 of 25 sets it false.
                    fragment.hasMore = fragment.userLists.size < model.total
                }
                // A null model still dismisses the dialog and reaches stopLoad, but the list stays
                // as it was.
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // The page rolls back so the next load-more retries the page that failed. Page 1
                // never drops below 1.
                if (fragment.homeModel.page > 1) fragment.homeModel.page = fragment.homeModel.page - 1
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
            else -> return
        }
        // Both success and error reach this line. Loading and other values returned earlier.
        fragment.stopLoad(fragment.userLists, fragment.userAdapter, fragment.requireView().findViewById(R.id.stateLayout), fragment.requireView().findViewById(R.id.srl_content))
    }
}
