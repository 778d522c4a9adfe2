/*
 * Handles a click by building and showing a new date-picker dialog that allows no time later than
 * now and shows the fields in displayList. It writes the chosen date, formatted yyyy-MM-dd, into
 * the activity's end-time TextView.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R

internal class PartJobSelectActivityInitDataInlinedLetLambda6(
    private val displayList: List<Int>,
    private val activity: PartJobSelectActivity
) : (View) -> Unit {
    override fun invoke(clicked: View) {
        CardDatePickerDialog.builder(activity)
            .setTitle("选择结束时间")
            .setMaxTime(TimeUtils.getNowMills())
            .showBackNow(false)
            .setDisplayType(displayList)
            .setBackGroundModel(1)
            .setThemeColor(activity.color(R.color.bank_bg01))
            .setOnChoose { p1 ->
                val value = StringUtils.conversionTime(p1, "yyyy-MM-dd")

                // The view is looked up by id on each choice, so the activity's layout must
                // contain tv_end_time when a date is chosen.
                activity.findViewById<TextView>(R.id.tv_end_time).text = value
            }.build()
            .show()
    }
}
