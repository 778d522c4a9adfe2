/*
 * Observes the request that loads the boss and project name lists and turns its result into a
 * selection dialog. The fragment's mSelectIndex chooses the dialog: 0 opens SelectFzrDialog over
 * bossNames, and any other value opens SelectProjectDialog over categoryNames. Picking an entry
 * stores the name and index on the fragment, updates the matching header label and calls
 * accountMoneyList again with all current filters. A loading dialog is shown on Loading and
 * dismissed on both Success and Error.
 */
package uni.UNIAF9CAB0.fragment

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectFzrDialog
import uni.UNIAF9CAB0.accountModel.SelectProjectDialog
import uni.UNIAF9CAB0.model.FzrProjectListModel

class AccountIncomeFragmentInitListenerInlinedVmObserverLoadingClosure<T>(
    private val baseFragment: BaseFragment,
    private val accountIncomeFragment: AccountIncomeFragment,
) : Observer<T> {
    /**
     * state is typed T and is checked at runtime against the VmState subclasses, so any other
     * value falls through the when and does nothing.
     */
    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A null payload skips the dialog but still reaches dismissLoadingDialog below.
                val result = state.data as FzrProjectListModel?

                if (result != null) {
                    if (accountIncomeFragment.mSelectIndex == 0) {
                        // The extra entry at index 0 shifts every server name up by one, so
                        // callback position 0 means clear the filter and position n is the n-th
                        // name from the server list.
                        result.bossNames.add(0, "不限")
                        // bossNameIndex is passed as the current selection and uses the same
                        // shifted scale, because it is stored from this same callback.
                        SelectFzrDialog(
                            accountIncomeFragment.mContext,
                            result.bossNames,
                            accountIncomeFragment.bossNameIndex
                        ) { content, position ->
                            if (position == 0) {
                                // Clearing sends an empty bossName, and the label goes back to its
                                // placeholder text and colour.
                                accountIncomeFragment.bossName = ""
                                accountIncomeFragment.bossNameIndex = 0
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_fzr_name).text = "负责人"
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_fzr_name).setTextColor(Color.parseColor("#636666"))
                            } else {
                                // content is the displayed name, and it serves as both the filter
                                // value and the label text.
                                accountIncomeFragment.bossName = content
                                accountIncomeFragment.bossNameIndex = position
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_fzr_name).text = accountIncomeFragment.bossName
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_fzr_name).setTextColor(Color.parseColor("#FA6400"))
                            }
                            // The new query combines the updated boss with the stored date,
                            // category and settlement filters.
                            accountIncomeFragment.viewModel.accountMoneyList(accountIncomeFragment.mCurrentYear.toString(), accountIncomeFragment.mCurrentMonth.toString(),accountIncomeFragment.mCurrentDay,accountIncomeFragment.bossName,accountIncomeFragment.categoryName,accountIncomeFragment.isSettlement)
                        }.show()
                    } else {
                        // Project names get the same leading entry, and categoryIndex follows the
                        // same shifted scale as bossNameIndex.
                        result.categoryNames.add(0, "不限")
                        SelectProjectDialog(
                            accountIncomeFragment.mContext,
                            result.categoryNames,
                            accountIncomeFragment.categoryIndex
                        ) { content, position ->
                            if (position == 0) {
                                // Clearing sends an empty categoryName and puts the project label
                                // back to its placeholder.
                                accountIncomeFragment.categoryName = ""
                                accountIncomeFragment.categoryIndex = 0
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_project_name).text = "项目名称"
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_project_name).setTextColor(Color.parseColor("#636666"))
                            } else {
                                accountIncomeFragment.categoryName = content
                                accountIncomeFragment.categoryIndex = position
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_project_name).text = accountIncomeFragment.categoryName
                                accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_project_name).setTextColor(Color.parseColor("#FA6400"))
                            }
                            // Mirrors the boss path, so all three selectors end in the same
                            // accountMoneyList call with the full filter set.
                            accountIncomeFragment.viewModel.accountMoneyList(accountIncomeFragment.mCurrentYear.toString(), accountIncomeFragment.mCurrentMonth.toString(),accountIncomeFragment.mCurrentDay,accountIncomeFragment.bossName,accountIncomeFragment.categoryName,accountIncomeFragment.isSettlement)
                        }.show()
                    }
                }
                // Runs whether or not the result was null, so the loading dialog never stays open
                // after a success.
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message produces no toast, but the loading dialog is dismissed
                // either way.
                if (state.error.errorMsg != "") state.error.errorMsg.showToast()
                baseFragment.dismissLoadingDialog()
            }
        }
    }

}
