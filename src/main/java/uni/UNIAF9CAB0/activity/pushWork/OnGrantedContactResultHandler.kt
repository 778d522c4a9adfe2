/*
 * Takes the Intent returned for a contact pick and copies the name and a cleaned phone number onto
 * the push-work screen and its add-user dialog. It then removes the GhostFragment.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment

class OnGrantedContactResultHandler(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val callback: ContactPermissionCallback
) : (@ParameterName("intent") Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent?.let {
            val phone = it.getStringExtra("phone").toString()
            val name = it.getStringExtra("name").toString()
            // Strips dashes, then spaces, then the +86 prefix, so "+86 138-0000 0000" becomes
            // "13800000000".
            val replace = phone.replace("-", "").replace(" ", "").replace("+86", "")
            callback.action.pushWork.pullUserName = name
            callback.action.pushWork.pullUserPhone = replace
            callback.action.dialog.setUserName(name)
            callback.action.dialog.setUserPhone(replace)
        }
        // Runs even when the Intent is null, so the fragment is detached whether or not a contact
        // came back.
        activity.supportFragmentManager.beginTransaction().remove(fragment)
            .commitAllowingStateLoss()
    }
}
