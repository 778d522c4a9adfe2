/*
 * Opens the age dialog backed by the activity's ageAdapter, shows the chosen title in select_age2
 * and stores that title in commitModel.ageScope, as "null" when no model is returned.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * PushWorkActivity 中选择年龄要求的点击回调
 */
internal class PushWorkActivityInitListenerClosure21(
    private val activity: PushWorkActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.ageAdapter) { model ->
            (activity.findViewById<TextView>(R.id.select_age2)).text = model?.title
            activity.commitModel.ageScope = "${model?.title}"
        }
    }
}
