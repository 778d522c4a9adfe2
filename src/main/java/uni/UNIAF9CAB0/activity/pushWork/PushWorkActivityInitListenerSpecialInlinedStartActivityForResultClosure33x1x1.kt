/*
 * Result callback that fetches user data again through owner.viewModel.getUser, as after real-name
 * certification in PushWorkActivityInitListenerClosure32, then removes the GhostFragment; the
 * returned Intent is ignored.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment

class PushWorkActivityInitListenerSpecialInlinedStartActivityForResultClosure33x1x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val owner: PushWorkActivity,
) : (Intent?) -> Unit {

    override fun invoke(it: Intent?) {
        owner.viewModel.getUser()
        activity.supportFragmentManager.beginTransaction().remove(fragment)
            .commitAllowingStateLoss()
    }

}
