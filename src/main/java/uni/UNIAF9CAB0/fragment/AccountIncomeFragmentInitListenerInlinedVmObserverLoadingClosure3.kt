/*
 * Observes the monthly summary request and writes its totals into the header and its per-day
 * records into the calendar adapter. The adapter holds the day grid (mCalendarList) and the
 * records (accountIncomeData) separately, so the records are replaced first and the grid list is
 * then handed back to redraw with them.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AccountAllMonthModel

class AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure3<T>(
    private val baseFragment: BaseFragment,
    private val accountIncomeFragment: AccountIncomeFragment,
) : Observer<T> {
    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val result = state.data as AccountAllMonthModel?
                if (result != null) {
                    //当月汇总
                    accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_current_money).text = "￥" + result.monthAmount
                    //历史汇总
                    accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_history_money).text = "￥" + result.historyAmount
                    // toMutableList gives the adapter a list of its own instead of the model's
                    // list.
                    accountIncomeFragment.mCalendarIncomeAdapter.accountIncomeData = result.rspKeepAccountsCalendarVos.toMutableList()
                    // Handing back the unchanged day list forces a redraw that uses the new
                    // records.
                    accountIncomeFragment.mCalendarIncomeAdapter.setList(accountIncomeFragment.mCalendarList)
                }
                // On a null result the old totals and records stay on screen.
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") state.error.errorMsg.showToast()
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
