/*
 * Opens nikeNameCertificationActivity with no extras through a headless GhostFragment. When the
 * fragment's callback runs, the owner activity reloads the user through viewModel.getUser() and
 * the fragment is removed.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

internal class PushWorkActivityNewInitListenerClosure16x1(val owner: PushWorkActivityNewInitListenerClosure16) : () -> Unit {
    override fun invoke() {
        val activity: FragmentActivity = owner.activity
        val intent = Intent(activity, nikeNameCertificationActivity::class.java).putExtras()
        /*请求码自增后由GhostFragment启动页面，返回后刷新用户信息并移除该Fragment*/
        val fragment = GhostFragment()
        // The shared request code is incremented first, so this launch does not reuse the previous
        // code.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(ActivityMessenger.sRequestCode, intent) {
            owner.activity.viewModel.getUser()
            // Each click adds a new fragment, so removing it here keeps finished ghost fragments
            // from building up in the fragment manager.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        // The fragment is added only after init has given it the code, intent and callback.
        activity.supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
