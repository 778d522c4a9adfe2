/*
 * Handles a click on a view by running a follow-up closure on the activity's UI thread.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

internal class TeamUserActivityInitListenerClosure8(val activity: teamUserActivity) :(View) -> Unit {
    override fun invoke(it: View) {
        activity.runOnUiThread(TeamUserActivityInitListenerClosure8x1(this))
    }
}
