/*
 * Applies home list results to the fragment: loading shows a dialog, success merges a page of
 * items into owner.homeLists, and error rolls back the page counter. After success or error it
 * shows the main list, hides the user list, and hands the list, adapter, state layout and refresh
 * layout to stopLoad.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.homeListModel

class HomeFragmentInitViewInlinedVmObserverLoadingClosure<T>(
    private val baseFragment: BaseFragment,
    @JvmField val owner: homeFragment,
    fragment: homeFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        when (val state = value as VmState<*>) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
                // Returning here skips the view switch and stopLoad below, which run only once a
                // request has ended.
                return
            }
            is VmState.Success -> {
                val model = state.data
                if (model is homeListModel) {
                    owner.total = model.total
                    // Page 1 replaces the list and any later page appends to it; for example, page
                    // 3 adds its items after those of pages 1 and 2.
                    if (owner.homeModel.page != 1) {
                        owner.homeLists.addAll(model.pageList)
                        owner.listAdapter.setList(owner.homeLists)
                    } else {
                        owner.homeLists.clear()
                        owner.homeLists.addAll(model.pageList)
                        owner.listAdapter.setList(owner.homeLists)
                    }
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // A failed later page steps the counter back by one, so a retry asks for that page
                // again; page 1 is left as is.
                if (owner.homeModel.page > 1) owner.homeModel.page--
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
            else -> return
        }
        owner.requireView().findViewById<RecyclerView>(R.id.rv_list).visible()
        owner.requireView().findViewById<RecyclerView>(R.id.user_list).gone()
        owner.stopLoad(owner.homeLists,
            owner.listAdapter, owner.requireView().findViewById(R.id.stateLayout),
            owner.requireView().findViewById(R.id.srl_content)
        )
    }

}
