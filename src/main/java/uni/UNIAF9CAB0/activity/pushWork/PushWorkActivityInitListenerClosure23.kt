/*
 * Opens the experience dialog backed by seniorityAdapter, shows the chosen title in select_year2
 * and stores the chosen index as text in commitModel.experience, as "null" when no model is
 * returned.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * PushWorkActivity 中选择工作经验要求的点击回调
 */
internal class PushWorkActivityInitListenerClosure23(
    private val activity: PushWorkActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.seniorityAdapter) { model ->
            activity.findViewById<TextView>(R.id.select_year2).text = model?.title
            activity.commitModel.experience = "${model?.index}"
        }
    }
}
