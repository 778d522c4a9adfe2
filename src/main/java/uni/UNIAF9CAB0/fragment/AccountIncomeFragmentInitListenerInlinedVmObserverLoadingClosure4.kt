/*
 * Observes the per-day account list request and fills the settled and unsettled totals, the record
 * list and the empty-state layout. The fragment's mCalendarDataList is cleared, refilled and
 * handed to mCalendarIncomeDataAdapter. Each successful load also sets canAccount to false and
 * gives tv_jsdz its unselected background, so the settle button is reset after every reload.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AccountJsMoneyModel

class AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure4<T>(
    private val baseFragment: BaseFragment,
    private val accountIncomeFragment: AccountIncomeFragment,
) : Observer<T> {
    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val result = state.data as AccountJsMoneyModel?
                if (result != null) {
                    // The settlement and unsettled strings go into the labels without formatting.
                    accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_yjs_money).text = result.settlement
                    accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_tv_wjs_money).text = result.unsettled
                    // An empty list puts the StateLayout in state 1 and a non-empty one in state
                    // 4, and the ?. skips this when no stateLayout view is found.
                    if (result.rspKeepAccountsVos.size <= 0) {
                        accountIncomeFragment.requireView().findViewById<StateLayout>(R.id.stateLayout)?.setState(1)
                    } else {
                        accountIncomeFragment.requireView().findViewById<StateLayout>(R.id.stateLayout)?.setState(4)
                    }
                    // Clearing before addAll replaces the rows instead of appending, so repeated
                    // filter changes do not stack old entries.
                    accountIncomeFragment.mCalendarDataList.clear()
                    accountIncomeFragment.mCalendarDataList.addAll(result.rspKeepAccountsVos)
                    accountIncomeFragment.mCalendarIncomeDataAdapter.setList(accountIncomeFragment.mCalendarDataList)
                    // canAccount and the button background are reset together, so the flag and the
                    // look stay in step.
                    accountIncomeFragment.canAccount = false
                    accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_jsdz).setBackgroundResource(R.drawable.account_jsdz_unselect_shape)
                } else {
                    // A null payload also shows state 1 but leaves the previous totals and rows in
                    // place.
                    accountIncomeFragment.requireView().findViewById<StateLayout>(R.id.stateLayout)?.setState(1)
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message produces no toast, and the list and totals stay as they
                // were.
                if (state.error.errorMsg != "") state.error.errorMsg.showToast()
                baseFragment.dismissLoadingDialog()
            }
        }
    }

}
