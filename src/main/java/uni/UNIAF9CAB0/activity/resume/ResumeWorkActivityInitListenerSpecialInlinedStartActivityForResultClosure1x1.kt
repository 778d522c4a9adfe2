/*
 * Takes the Intent returned by a started activity, copies its "content" extra into the listener
 * activity's user_content view, then removes the GhostFragment from the host activity.
 */
package uni.UNIAF9CAB0.activity.resume

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.R

class ResumeWorkActivityInitListenerSpecialInlinedStartActivityForResultClosure1x1(
    val activity: FragmentActivity,
    val fragment: GhostFragment,
    val startIntent:Intent,
    val listener: ResumeWorkActivityInitListenerClosure
): (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent?.let {
            listener.activity.findViewById<TextView>(R.id.user_content).text=it.getStringExtra("content")
        }
        // Removal also runs when the Intent is null, so the fragment is dropped on cancel too.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
