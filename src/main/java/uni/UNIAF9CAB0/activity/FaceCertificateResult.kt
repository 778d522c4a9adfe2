/*
 * Handles the intent returned to the helper fragment after face verification, and calls the
 * withdrawal screen's inputPassport only when the intent carries isSuccess set to true.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment

//回调
internal class FaceCertificateResult(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intentInlined: Intent,
    private val outer: withdrawalActivity
) : Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        var success = false
        if (intent != null) {
            success = intent.getBooleanExtra("isSuccess", false)
            if (success) {
                outer.inputPassport()
            }
        }
        // The helper fragment is removed in every case, even with a null intent;
        // commitAllowingStateLoss lets this commit after the activity state is saved.
        activity.supportFragmentManager.beginTransaction()
            .remove(fragment).commitAllowingStateLoss()
    }
}
