/*
 * Click handler for the advance date row. It opens a single-date calendar dialog, shows the first
 * picked date in day_yz, and stores the timeFormat values, joined by commas, in
 * activity.mYzAddTime.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

//预支===选择日期
class BossBookkeepingActivityInitListenerClosure11 (private val activity: BossBookkeepingActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        val dialogCalendar = SelectSingleCalendarDialog(activity.mContext) {
            val addDay =
                activity.findViewById<TextView>(R.id.day_yz)
            addDay.text = it[0].time
            // The field is cleared first so it holds only this pick.
            activity.mYzAddTime = ""
            it.forEachIndexed { index, model ->
                activity.mYzAddTime += if (index == it.size - 1) model.timeFormat else model.timeFormat + ","
            }
        }
        dialogCalendar.show()
    }
}
