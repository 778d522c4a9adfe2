/*
 * When its GhostFragment delivers a result, this callback removes the fragment from the activity.
 * It ignores the Intent, which may be null, and commits while allowing state loss so the commit
 * does not throw after the state is saved.
 */
package uni.UNIAF9CAB0.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment

class IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x4x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent
) : (Intent?) -> Unit {
    override fun invoke(result: Intent?) {
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
