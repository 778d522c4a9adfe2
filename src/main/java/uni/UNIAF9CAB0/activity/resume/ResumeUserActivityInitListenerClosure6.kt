package uni.UNIAF9CAB0.activity.resume

import android.view.View
import android.widget.TextView
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.color
import java.util.Calendar
import uni.UNIAF9CAB0.R

//选择参加工作时间，显示工作年限
internal class ResumeUserActivityInitListenerClosure6(val activity: resumeUserActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        CardDatePickerDialog.builder(activity).setTitle("参加工作时间")
            .showBackNow(false).setMaxTime(activity.calendar.timeInMillis)
            .setDisplayType(activity.displayList).setBackGroundModel(1)
            .setThemeColor(color(activity, R.color.bank_bg01))
            .setOnChoose { millisecond ->
                activity.model.work_date = StringUtils.conversionTime(millisecond, "yyyy-MM-dd")
                val chose = Calendar.getInstance().apply { timeInMillis = millisecond }
                val years = activity.calendar.get(Calendar.YEAR) - chose.get(Calendar.YEAR)
                activity.findViewById<TextView>(R.id.user_city).text = if (years <= 0) "一年以内" else "${years}年"
            }
            .build().show()
    }
}
