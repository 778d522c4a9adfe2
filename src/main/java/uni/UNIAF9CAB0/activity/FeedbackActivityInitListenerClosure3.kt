/*
 * Opens the problem-type dialog on click and stores the picked title in problem_type and its index
 * in activity.problemTypeIndex.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class FeedbackActivityInitListenerClosure3(private val activity: feedbackActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Unlike phone type, choosing "其他" here shows no extra row.
        activity.showButtonDialogs(activity.problemTypeAdapter) { model: dialogItemModel? ->
            if(model!= null) {
                activity.findViewById<TextView>(R.id.problem_type).text = model.title
                activity.problemTypeIndex = model.index
            }
        }
    }
}
