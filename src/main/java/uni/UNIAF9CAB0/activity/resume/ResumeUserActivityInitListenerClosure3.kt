package uni.UNIAF9CAB0.activity.resume

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

//选择学历
internal class ResumeUserActivityInitListenerClosure3(val activity: resumeUserActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.model.educationAdapter2) {
            activity.findViewById<TextView>(R.id.user_schooling_name).text = it.title
            activity.model.degree = it.index
        }
    }
}
