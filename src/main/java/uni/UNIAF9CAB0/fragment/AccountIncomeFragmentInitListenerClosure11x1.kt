/*
 * Handles a pick from the settlement-status selector: it stores the chosen index and filter value
 * on the fragment, updates the tv_js_status label, then reloads the account money list with every
 * filter currently held by the fragment.
 */
package uni.UNIAF9CAB0.fragment

import android.graphics.Color
import android.widget.TextView
import uni.UNIAF9CAB0.R

internal class AccountIncomeFragmentInitListenerClosure11x1(
    private val accountIncomeFragment: AccountIncomeFragment,
) : (String, Int) -> Unit {
    override fun invoke(content: String, position: Int) {
        // Position 0 resets the filter, so isSettlement becomes empty and the label and colour go
        // back to their placeholder form.
        if (position == 0) {
            accountIncomeFragment.isSettlementIndex = 0
            accountIncomeFragment.isSettlement = ""
            accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_js_status).text = "结算状态"
            accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#636666"))
        } else {
            accountIncomeFragment.isSettlementIndex = position
            // Other positions send the index itself as the filter value, so position 2 gives "2"
            // and the filter depends on the order of the list.
            accountIncomeFragment.isSettlement = position.toString()
            accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_js_status).text = content
            accountIncomeFragment.requireView().findViewById<TextView>(R.id.tv_js_status).setTextColor(Color.parseColor("#FA6400"))
        }
        // Runs after either branch, so the list is always queried again with the new status plus
        // the stored date, boss and category filters.
        accountIncomeFragment.viewModel.accountMoneyList(
            accountIncomeFragment.mCurrentYear.toString(),
            accountIncomeFragment.mCurrentMonth.toString(),
            accountIncomeFragment.mCurrentDay,
            accountIncomeFragment.bossName,
            accountIncomeFragment.categoryName,
            accountIncomeFragment.isSettlement
        )
    }
}
