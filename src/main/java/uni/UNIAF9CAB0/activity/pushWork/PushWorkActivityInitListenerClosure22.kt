/*
 * Opens the gender dialog backed by sexAdapter, shows the chosen title in select_gender2 and
 * stores the chosen index rather than the title in commitModel.sex, as "null" when no model is
 * returned.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * PushWorkActivity 中选择性别要求的点击回调
 */
internal class PushWorkActivityInitListenerClosure22(
    private val activity: PushWorkActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.sexAdapter) { model ->
            (activity.findViewById<TextView>(R.id.select_gender2)).text = model?.title
            activity.commitModel.sex = "${model?.index}"
        }
    }
}
