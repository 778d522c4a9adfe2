/*
 * Opens the education dialog backed by educationAdapter, shows the chosen title in select_degree2
 * and stores the chosen index as text in commitModel.educationType, as "null" when no model is
 * returned.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * PushWorkActivity 中选择学历要求的点击回调
 */
internal class PushWorkActivityInitListenerClosure24(
    private val activity: PushWorkActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.educationAdapter) { model ->
            (activity.findViewById<TextView>(R.id.select_degree2)).text = model?.title
            activity.commitModel.educationType = "${model?.index}"
        }
    }
}
