/*
 * Click handler that opens SelectCalendarDialog and, with the dates it returns, updates the day
 * label and rebuilds activity.addTime as a comma-joined list of each date's timeFormat.
 */
package uni.UNIAF9CAB0.activity

import android.text.Html
import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectCalendarDialog

internal class BookkeepingActivityInitListenerClosure9(private val activity: bookkeepingActivity):
    (View) -> Unit {
    override fun invoke(p1: View) {
        val selectCalendarDialog =
            SelectCalendarDialog(activity.mContext) {
                // Several dates show as a count with the number in blue; for example, 3 dates give
                // 已选择3天.
                if (it.size > 1) {
                    activity.findViewById<TextView>(R.id.day).text =
                        Html.fromHtml("已选择<font color=\"#0F76FF\">" + it.size + "</font>天")
                } else {
                    activity.findViewById<TextView>(R.id.day).text = it[0].time
                }
                // addTime is reset before appending, so dates a, b and c give "a,b,c" with no
                // trailing comma.
                activity.addTime = ""
                for ((i, item) in it.withIndex()) {
                    activity.addTime =
                        activity.addTime + if (i == it.size - 1) item.timeFormat else (item.timeFormat + ",")
                }
            }
        selectCalendarDialog.show()
    }

}
