/*
 * Observes the settlement request. On success it shows a completion toast and reloads the calendar
 * data so the month view reflects the settlement, and the loading dialog is shown and dismissed
 * around the call.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure2<T>(
    private val baseFragment: BaseFragment,
    private val accountIncomeFragment: AccountIncomeFragment,
) : Observer<T> {
    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The payload is read and discarded, because only the fact of success is used
                // here.
                state.data
                accountIncomeFragment.showToast("结算完成")
                //刷新月份数据
                accountIncomeFragment.getCalendarData()
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An error leaves the calendar data as it was and only closes the loading dialog.
                if (state.error.errorMsg != "") state.error.errorMsg.showToast()
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
