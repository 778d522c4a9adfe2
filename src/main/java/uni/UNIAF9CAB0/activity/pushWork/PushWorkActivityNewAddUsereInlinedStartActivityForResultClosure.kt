/*
 * Applies a contact-pick result to a PushWorkActivityNew and a pullAddUserDialog held as fields.
 * It writes the name and cleaned phone to both, then detaches the GhostFragment.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.view.pullAddUserDialog

class PushWorkActivityNewAddUsereInlinedStartActivityForResultClosure(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val pushWork: PushWorkActivityNew,
    private val dialog: pullAddUserDialog
) : (@ParameterName("intent") Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent?.let {
            val phone = it.getStringExtra("phone").toString()
            val name = it.getStringExtra("name").toString()
            // Dashes, spaces and +86 are removed in that order, so "+86 139 1234-5678" yields
            // "13912345678".
            val replace = phone.replace("-", "").replace(" ", "").replace("+86", "")
            pushWork.pullUserName = name
            pushWork.pullUserPhone = replace
            dialog.setUserName(name)
            dialog.setUserPhone(replace)
        }
        // The fragment is detached for null results too.
        activity.supportFragmentManager.beginTransaction().remove(fragment)
            .commitAllowingStateLoss()
    }
}
