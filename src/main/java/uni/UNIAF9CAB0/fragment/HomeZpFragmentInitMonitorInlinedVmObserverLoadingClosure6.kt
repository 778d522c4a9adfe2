/*
 * Fills the fragment's paged user list from homeUserModel results. On page 1 the list is replaced,
 * and on later pages new items are appended. The adapter is then reset. After Success or Error,
 * stopLoad receives the list, the adapter, the stateLayout view and the srl_content view.
 */
package uni.UNIAF9CAB0.fragment

import android.os.Message
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.homeUserModel

class HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure6<T> : Observer<T> {

    val baseFragment: BaseFragment
    val fragment: homeZpFragment

    constructor(it: BaseFragment, fragment: homeZpFragment, owner: homeZpFragment) {
        this.baseFragment = it
        this.fragment = fragment
    }

    override fun onChanged(it: T) {

        when (it) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
                // Loading returns early, so stopLoad does not run while a request is still in
                // flight.
                return
            }
            is VmState.Success<*> -> {
                var model = it.data as homeUserModel?
                if (model is homeUserModel) {

                    fragment.total = model.total

                    // homeModel.page decides the mode: for example, page 2 adds its items after
                    // the existing ones, while page 1 clears them first.
                    if (fragment.homeModel.page != 1) {
                        fragment.userLists.addAll(model.list)
                        fragment.userAdapter.setList(fragment.userLists)
                    } else {
                        fragment.userLists.clear()
                        fragment.userLists.addAll(model.list)
                        fragment.userAdapter.setList(fragment.userLists)
                        Message().what = 1
                    }

                }

                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // After a failure the page number goes back by one, so a failure on page 3 leaves
                // page at 2. Page 1 is never lowered below 1.
                if (fragment.homeModel.page > 1) fragment.homeModel.page = fragment.homeModel.page - 1
                val error = it.error.errorMsg
                if (error != "") {
                    showToast(error)
                }
                baseFragment.dismissLoadingDialog()
            }
            else -> return
        }

        // requireView throws if the fragment's view is already gone when the result arrives.
        fragment.stopLoad(fragment.userLists, fragment.userAdapter, fragment.requireView().findViewById(R.id.stateLayout), fragment.requireView().findViewById(R.id.srl_content))


    }
}
