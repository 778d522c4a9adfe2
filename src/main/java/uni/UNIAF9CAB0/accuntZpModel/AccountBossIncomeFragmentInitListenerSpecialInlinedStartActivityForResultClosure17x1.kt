/*
 * Result callback for the bookkeeping screen: it reloads the owner fragment's calendar data when a
 * result intent arrives, then removes the helper fragment that carried the request.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment

class AccountBossIncomeFragmentInitListenerSpecialInlinedStartActivityForResultClosure17x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val owner: AccountBossIncomeFragmentInitListenerClosure17,
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        if (intent!=null){
            //刷新数据
            owner.owner.getCalendarData()
        }
        // Removal also runs for null results; commitAllowingStateLoss lets it go ahead even after
        // the activity has saved its state.
        activity.supportFragmentManager.beginTransaction().remove(fragment)
            .commitAllowingStateLoss()
    }
}
