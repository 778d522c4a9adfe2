/*
 * Opens openUserPriceXmlActivity through a GhostFragment and passes init a callback for that
 * request. The callback reloads the activity's data, re-queries member status and removes the
 * fragment.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent

import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity

// 打开开通页面，返回后刷新开通状态
internal class NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x2(private val observer: NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure<*>) : () -> Unit {
    override operator fun invoke() {
        val activity = observer.pullActivity
        val intent = Intent(activity, openUserPriceXmlActivity::class.java).putExtras()
        val fragment = GhostFragment()
        // The shared counter is bumped first, so each launch gets its own request code.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(ActivityMessenger.sRequestCode, intent) {
            activity.initData()
            activity.viewModel.memberNot()
            // Removing the fragment here keeps one finished GhostFragment per launch from staying
            // in the manager.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        // The fragment is added only after init has given it the code, intent and callback.
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
