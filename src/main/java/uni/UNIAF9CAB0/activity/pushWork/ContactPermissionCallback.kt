/*
 * Handles the contacts permission result. On grant, it builds an Intent for GetContactActivity
 * with no extras and attaches a GhostFragment keyed by a fresh request code. The fragment gets an
 * OnGrantedContactResultHandler, which reaches the screen and dialog through action. Denial does
 * nothing.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras

class ContactPermissionCallback internal constructor(
    internal val action: PushWorkActivityNewAddUsereClosure
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        val activity = action.pushWork
        val pairs = arrayOf<Pair<String, Any?>>()
        val messenger = ActivityMessenger
        val pairs1 = pairs.copyOf()
        val messenger1 = ActivityMessenger
        val intent = Intent(activity, GetContactActivity::class.java).putExtras(*pairs1)
        val fragment = GhostFragment()
        val messenger2 = ActivityMessenger
        // The counter lives on ActivityMessenger and is shared, so incrementing it before init
        // gives this request a code distinct from earlier ones.
        ++messenger2.sRequestCode
        fragment.init(
            messenger2.sRequestCode, intent,
            OnGrantedContactResultHandler(
                activity,
                fragment,
                intent,
                this
            )
        )
        // The fragment is added with no view, tagged with its class's simple name.
        // commitAllowingStateLoss lets the commit proceed even after the activity has saved its
        // state.
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
    }
}
