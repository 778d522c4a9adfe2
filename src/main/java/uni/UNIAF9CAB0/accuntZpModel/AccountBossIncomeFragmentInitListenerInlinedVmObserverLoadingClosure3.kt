/*
 * Applies the monthly summary to the calendar screen: the month and history totals go into their
 * labels with a ¥ prefix, and the per-day records go to the calendar adapter before the grid is
 * rebound. A null payload leaves the screen unchanged, apart from closing the loading dialog.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossAccountAllMonthModel

class AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure3<T>(
    private val fragment: BaseFragment,
    private val owner: AccountBossIncomeFragment
) : Observer<T> {

    override fun onChanged(o: T) {
        when (val state = o as VmState<*>) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = state.data as BossAccountAllMonthModel?
                data?.let {
                    owner.requireView().findViewById<TextView>(R.id.tv_current_money)
                        .text = "￥${it.monthAmount}"
                    owner.requireView().findViewById<TextView>(R.id.tv_history_money)
                        .text = "￥${it.historyAmount}"
                    // The per-day data is replaced first; setList then rebinds the existing
                    // mCalendarList, so every day cell is drawn against the new records.
                    owner.mCalendarIncomeAdapter.accountIncomeData = it.rspBossKeepAccountsCalendarVos.toMutableList()
                    owner.mCalendarIncomeAdapter.setList(owner.mCalendarList)
                }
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
