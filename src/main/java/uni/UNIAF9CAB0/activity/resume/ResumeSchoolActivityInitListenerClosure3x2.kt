/*
 * Handles the graduation time picked in milliseconds: it refuses any value not later than the
 * activity's stored start time, and otherwise formats it as a date into the model and shows it in
 * the end-time view.
 */
package uni.UNIAF9CAB0.activity.resume

import com.loper7.date_time_picker.StringUtils
import com.zensatra.base.ext.showToast
import kotlinx.android.synthetic.main.resume_school.*

/**
 * 选择毕业时间后的回调，毕业时间必须晚于入学时间
 */
internal class ResumeSchoolActivityInitListenerClosure3x2(private val listener: ResumeSchoolActivityInitListenerClosure3) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        // Equal or earlier values only raise a toast, so model.endTime keeps its previous value.
        if (p1 <= listener.activity.startTimeLong) {
            showToast("入学时间跟毕业时间不能为同一天")
            return
        } else {
            listener.activity.model.endTime = StringUtils.conversionTime(p1, "yyyy-MM-dd")
            listener.activity.user_edit_time.text = listener.activity.model.endTime
        }
    }

}
