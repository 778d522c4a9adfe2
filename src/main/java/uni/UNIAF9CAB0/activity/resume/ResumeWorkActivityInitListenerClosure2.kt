package uni.UNIAF9CAB0.activity.resume

import android.view.View
import android.widget.TextView
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R

//选择入职时间
internal class ResumeWorkActivityInitListenerClosure2(val activity: resumeWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        CardDatePickerDialog.builder(activity).setTitle("选择时间")
            .showBackNow(false).setMaxTime(activity.calendar.timeInMillis)
            .setDisplayType(activity.displayList).setBackGroundModel(1)
            .setThemeColor(color(activity, R.color.bank_bg01))
            .setOnChoose { millisecond ->
                activity.startTimeLong = millisecond
                activity.model.startTime = StringUtils.conversionTime(millisecond, "yyyy-MM-dd")
                activity.findViewById<TextView>(R.id.user_start_time).text = activity.model.startTime
            }
            .build().show()
    }
}
