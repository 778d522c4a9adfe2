/*
 * Reacts to a tap on a calendar day. It marks that day as selected in the calendar adapter and
 * clears the other selection state. It then opens bookkeepingActivity for that date and reloads
 * the calendar data when the activity returns a result.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivityForResult
import uni.UNIAF9CAB0.accountModel.CalendarDateBean
import uni.UNIAF9CAB0.activity.bookkeepingActivity

internal class AccountIncomeFragmentInitListenerInlinedApplyLambda1(
    private val accountIncomeFragment: AccountIncomeFragment,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val calendarDateBean = accountIncomeFragment.mCalendarList[position] as CalendarDateBean
        // selectTime is year, month and day joined as text with no separators or padding, and the
        // adapter compares against that form.
        accountIncomeFragment.mCalendarIncomeAdapter.selectTime =
            "" + calendarDateBean.year + "" + calendarDateBean.month + "" + calendarDateBean.day
        // Handing the same list back makes the adapter redraw with the new selectTime.
        accountIncomeFragment.mCalendarIncomeAdapter.setList(accountIncomeFragment.mCalendarList)
        //清空选中状态
        accountIncomeFragment.clearSelectStatus()
        //打开记账页面，返回结果后刷新日历数据
        accountIncomeFragment.startActivityForResult<bookkeepingActivity>(
            "currentTime" to calendarDateBean.formatDate(),
            "formatDateYear" to calendarDateBean.formatDateYear()
        ) {
            // Only a non-null result triggers getCalendarData, so returning without data leaves
            // the calendar unchanged.
            if (it != null) accountIncomeFragment.getCalendarData()
        }
    }
}
