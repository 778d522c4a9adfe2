/*
 * Observes the settlement request and shows a loading dialog while it runs. On success it toasts a
 * completion message and calls getCalendarData, so the calendar reflects the settled entries.
 * Errors toast their message only when it is non-empty.
 */
package uni.UNIAF9CAB0.accuntZpModel

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure2<T>(
    private val fragment: BaseFragment,
    private val owner: AccountBossIncomeFragment
) : Observer<T> {

    override fun onChanged(o: T) {
        when (val state = o as VmState<*>) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                // The returned data is not used; success alone triggers the refresh.
                state.data
                owner.showToast("结算完成")
                owner.getCalendarData()
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg!=""){
                    state.error.errorMsg.showToast()
                }
                fragment.dismissLoadingDialog()
            }
        }
    }

}
