/*
 * Handles a tap that opens search: a logged-in user has the search content cleared and the search
 * screen launched for a result, and anyone else is sent to the login screen. The launch goes
 * through a GhostFragment that takes a new request code from the shared counter in
 * ActivityMessenger, the intent, and a callback object that receives this closure as its last
 * argument.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.searchActivity
import uni.UNIAF9CAB0.app.app

internal class HomeFragmentInitListenerClosure6(
    val owner: homeFragment,
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (app.isLogin()) {
            owner.model.content = ""
            val activity = owner.activity
            // With no attached activity the tap does nothing, not even the login redirect.
            if (activity != null) {
                val intent = Intent(activity, searchActivity::class.java).putExtras()
                val fragment = GhostFragment()
                // The counter is bumped before init so each launch gets its own code; two launches
                // in a row get, say, 5 and then 6.
                ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                // The result comes back through a headless fragment added to the activity
                fragment.init(
                    ActivityMessenger.sRequestCode,
                    intent,
                    HomeFragmentInitListenerSpecialInlinedStartActivityForResultClosure6x1(activity, fragment, intent, this)
                )
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved, where a plain commit would throw.
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, GhostFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        } else {
            loginPerformance()
        }
    }

    private fun loginPerformance() {
        owner.startActivity<loginActivity>()
    }

}
