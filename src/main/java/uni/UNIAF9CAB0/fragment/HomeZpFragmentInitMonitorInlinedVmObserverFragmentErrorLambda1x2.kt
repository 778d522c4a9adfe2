/*
 * Starts nikeNameCertificationActivity from the host activity with no extras; when the fragment is
 * not attached to an activity, nothing happens.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent

import androidx.fragment.app.Fragment

import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

internal class HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorLambda1x2(val fragment: Fragment): () -> Unit{
    /**
     * 提交认证 跳转
     */
    override fun invoke() {
        fragment.activity?.let { activity ->
            activity.startActivity(Intent(activity, nikeNameCertificationActivity::class.java).putExtras())
        }
    }

}
