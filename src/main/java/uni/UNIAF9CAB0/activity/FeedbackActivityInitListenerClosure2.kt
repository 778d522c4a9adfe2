/*
 * Handles a click by opening the phone-type dialog with activity.phoneTypeAdapter. On a pick, it
 * writes the title to phone_type and the index to activity.phoneTypeIndex. It then toggles the
 * free-text phone row, the same check the feedback-type handler repeats when "手机问题" is chosen.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class FeedbackActivityInitListenerClosure2(private val activity: feedbackActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // The check reads the label just set, so it matches by title text ("其他"), not by
        // model.index.
        activity.showButtonDialogs(activity.phoneTypeAdapter) { model: dialogItemModel? ->
            if (model != null) {
                activity.findViewById<TextView>(R.id.phone_type).text = model.title
                activity.phoneTypeIndex = model.index
                // The free-text phone type row is only needed for "other"
                if (activity.findViewById<TextView>(R.id.phone_type).text.toString() == "其他") {
                    activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).visible()
                    activity.findViewById<View>(R.id.line_other_phone_type).visible()
                } else {
                    activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).gone()
                    activity.findViewById<View>(R.id.line_other_phone_type).gone()
                }
            }
        }
    }
}
