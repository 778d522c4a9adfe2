/*
 * Shows the settlement summary for the current filters. Settled, unsettled and advance amounts go
 * into their labels, and the records replace the contents of mCalendarDataList, which backs
 * mCalendarIncomeDataAdapter. The state layout is set to 1 when there is no payload or no records,
 * and to 4 otherwise. Each successful load also sets canAccount to false and restores the
 * unselected background on the settle button.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.widget.TextView
import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossAccountJsMoneyModel

class AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure4<T>(
    private val fragment: BaseFragment,
    private val owner: AccountBossIncomeFragment
) : Observer<T> {

    override fun onChanged(o: T) {
        when (val state = o as VmState<*>) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = state.data as BossAccountJsMoneyModel?
                if (data != null) {
                    owner.requireView().findViewById<TextView>(R.id.tv_yjs_money)
                        .text = data.settlement
                    owner.requireView().findViewById<TextView>(R.id.tv_tv_wjs_money)
                        .text = data.unsettled
                    owner.requireView().findViewById<TextView>(R.id.tv_yuzhi_money)
                        .text = data.advance
                    // With zero records this shows state 1, while the amount labels above are
                    // still filled in.
                    if (data.bossKeepAccountsVos.size<=0){
                        owner.requireView().findViewById<StateLayout>(R.id.stateLayout)
                            ?.setState(1)
                    }else{
                        owner.requireView().findViewById<StateLayout>(R.id.stateLayout)
                            ?.setState(4)
                    }
                    // The list is cleared and refilled in place rather than replaced, so the
                    // adapter gets the same list object each time.
                    owner.mCalendarDataList.clear()
                    owner.mCalendarDataList.addAll(data.bossKeepAccountsVos)
                    owner.mCalendarIncomeDataAdapter.setList(owner.mCalendarDataList)
                    // A freshly loaded list starts with settlement disabled until canAccount is
                    // set again elsewhere.
                    owner.canAccount = false
                    owner.requireView().findViewById<TextView>(R.id.tv_jsdz)
                        .setBackgroundResource(R.drawable.account_jsdz_unselect_shape)
                }else{
                    // With a null payload, the amount labels and the record list keep their
                    // previous values.
                    owner.requireView().findViewById<StateLayout>(R.id.stateLayout)
                        ?.setState(1)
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
