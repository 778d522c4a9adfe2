package uni.UNIAF9CAB0.activity.resume

import android.view.View
import android.widget.TextView
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R

//选择离职时间，须晚于入职时间
internal class ResumeWorkActivityInitListenerClosure3(val activity: resumeWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        CardDatePickerDialog.builder(activity).setTitle("选择时间")
            .showBackNow(false).setMaxTime(activity.calendar.timeInMillis)
            .setDisplayType(activity.displayList).setBackGroundModel(1)
            .setThemeColor(color(activity, R.color.bank_bg01))
            .setOnChoose { millisecond ->
                if (millisecond <= activity.startTimeLong) {
                    showToast("入职时间跟离职时间不能为同一天")
                } else {
                    activity.model.endTime = StringUtils.conversionTime(millisecond, "yyyy-MM-dd")
                    activity.findViewById<TextView>(R.id.user_edit_time).text = activity.model.endTime
                }
            }
            .build().show()
    }
}
