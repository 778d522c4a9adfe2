/*
 * Handles a tap on a calendar day: marks that day as selected in the calendar adapter, redraws the
 * grid, then opens the boss bookkeeping screen for that day and reloads calendar data when that
 * screen returns a non-null result.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.accountModel.CalendarDateBean

internal class AccountBossIncomeFragmentInitListenerInlinedApplyLambda1(
    private val owner: AccountBossIncomeFragment,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: CalendarDateBean = owner.mCalendarList[position] as CalendarDateBean
        // The key is year, month and day joined with no separator; the adapter compares it with
        // each cell to mark the tapped day.
        owner.mCalendarIncomeAdapter.selectTime = "${item.year}${item.month}${item.day}"
        owner.mCalendarIncomeAdapter.setList(owner.mCalendarList)
        owner.clearSelectStatus()
        item.formatDate()
        ActivityMessenger.startActivityForResult<BossBookkeepingActivity>(owner.requireActivity(), "currentTime" to item.formatDate(), "formatDateYear" to item.formatDateYear()) {
            if (it != null){
                owner.getCalendarData()
            }
        }
    }
}
