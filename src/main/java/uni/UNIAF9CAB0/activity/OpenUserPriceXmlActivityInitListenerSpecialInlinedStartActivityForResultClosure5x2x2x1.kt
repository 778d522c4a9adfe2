/*
 * A one-argument callback that, when a result Intent arrives (possibly null), removes the given
 * GhostFragment from the activity; it ignores both the result and the stored intent.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.zensatra.base.ext.GhostFragment

import kotlin.jvm.internal.Lambda

class OpenUserPriceXmlActivityInitListenerSpecialInlinedStartActivityForResultClosure5x2x2x1(private val activity: FragmentActivity,
                             private val fragment: GhostFragment,
                             private val intent: Intent
) :  Lambda<Unit>(1), (Intent?) -> Unit {

        override fun invoke(result: Intent?) {
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state.
            activity.supportFragmentManager.beginTransaction().remove(fragment)
                .commitAllowingStateLoss()
        }

}
