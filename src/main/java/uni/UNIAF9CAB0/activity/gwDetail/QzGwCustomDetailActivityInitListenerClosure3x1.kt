/*
 * Opens nikeNameCertificationActivity through a headless GhostFragment and calls initData to
 * reload the page when that screen returns; the same callback then removes the fragment.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent

import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

internal class QzGwCustomDetailActivityInitListenerClosure3x1(private val owner: QzGwCustomDetailActivityInitListenerClosure3) : () -> Unit {

    override fun invoke() {
        val activity = owner.activity
        val intent = Intent(activity, nikeNameCertificationActivity::class.java).putExtras()
        val fragment = GhostFragment()
        // sRequestCode is a shared static counter, so bumping it first gives this launch a request
        // code distinct from earlier ActivityMessenger launches.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        // On result: reload the page, then detach the helper fragment
        fragment.init(
            ActivityMessenger.sRequestCode,
            intent
        ) {
            owner.activity.initData()
            activity.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
        // The fragment is added only after init has stored the intent and callback, and
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

}
