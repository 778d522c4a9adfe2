/*
 * Opens openUserPriceActivity from the fragment's host activity with no extras, doing nothing if
 * the fragment has no activity.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent

import androidx.fragment.app.Fragment

import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.activity.openUserPriceActivity

internal class HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorLambda1x3(val fragment: Fragment): () -> Unit{
    override fun invoke() {
        fragment.activity?.let { activity ->
            activity.startActivity(Intent(activity, openUserPriceActivity::class.java).putExtras())
        }
    }

}
