/*
 * Click handler for the bookkeeping date row. It opens a multi-date calendar dialog. Its callback
 * shows the picked dates in the day view and rebuilds activity.mJzAddTime as their timeFormat
 * values, joined by commas.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.text.Html
import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectCalendarDialog

//记账===选择记账日期
class BossBookkeepingActivityInitListenerClosure10 (private val activity: BossBookkeepingActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        val dialogCalendar = SelectCalendarDialog(activity.mContext) {
            // With more than one date, the view shows a count with the number in orange, e.g.
            // three picks render as 已选择3天.
            if (it.size > 1) {
                val addDay =
                    activity.findViewById<TextView>(R.id.day)
                addDay.text =
                    Html.fromHtml("已选择<font color=\"#FA6400\">" + it.size + "</font>天")
            } else {
                val addDay =
                    activity.findViewById<TextView>(R.id.day)
                addDay.text = it[0].time
            }
            // The field is reset before appending so an earlier pick does not linger; formats A,
            // B, C give "A,B,C" with no trailing comma.
            activity.mJzAddTime = ""
            it.forEachIndexed { index, model ->
                activity.mJzAddTime += if (index == it.size - 1) model.timeFormat else model.timeFormat + ","
            }
        }
        dialogCalendar.show()
    }
}
