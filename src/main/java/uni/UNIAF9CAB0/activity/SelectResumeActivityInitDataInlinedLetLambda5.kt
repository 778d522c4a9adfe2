/*
 * View callback that marks the time option whose title equals the hint text, opens the option
 * dialog, and writes the chosen title back to the hint.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

class SelectResumeActivityInitDataInlinedLetLambda5(private val activity: SelectResumeActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        for (i in 0 until activity.timeAdapter.itemCount) {
            val item = activity.timeAdapter.getItem(i)
            // Non-matching items are reset to false.
            item.select = activity.findViewById<TextView>(R.id.select_time_hint).text.toString()==item.title
        }
        activity.showButtonDialogs(activity.timeAdapter) {
            activity.findViewById<TextView>(R.id.select_time_hint).text = it?.title
        }
    }
}
