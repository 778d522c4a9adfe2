/*
 * Updates the collection flag of one home list item when a collect request succeeds, with a
 * loading dialog shown while the request runs. The item is the one at owner.collectIndex, which
 * has to be set before the request starts and still be a valid index into homeLists.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CollectStatusModel

class HomeFragmentInitViewInlinedVmObserverLoadingClosure2<T>(
    private val baseFragment: BaseFragment,
    @JvmField val owner: homeFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        when (val state = value as VmState<*>) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success -> {
                val model = state.data as CollectStatusModel?
                if (model != null) {
                    // The flag is stored as text, so the model's value is turned into a string,
                    // and the whole list is then passed to the adapter again.
                    owner.homeLists[owner.collectIndex].tcollection = model.tcollection.toString()
                    owner.listAdapter.setList(owner.homeLists)
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }

}
