package uni.UNIAF9CAB0.activity.resume

import android.view.View
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R

//选择毕业时间
internal class ResumeSchoolActivityInitListenerClosure3(val activity: resumeSchoolActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        CardDatePickerDialog.builder(activity).setTitle("选择时间")
            .showBackNow(false).setMaxTime(activity.calendar.timeInMillis)
            .setDisplayType(activity.displayList).setBackGroundModel(1)
            .setThemeColor(color(activity, R.color.bank_bg01))
            .setOnChoose(listener = ResumeSchoolActivityInitListenerClosure3x2(this))
            .build().show()
    }
}
