/*
 * Result callback for a launch made through a GhostFragment: if data comes back, it writes the
 * returned name and phone into the PushWorkActivity contact fields, and it removes the fragment
 * whether or not data arrived.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R

public class PushWorkActivityInitListenerOnGrantedInlinedStartActivityForResultClosure40x1x1x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val owner: PushWorkActivity
): Function1<Intent?, Unit> {

    override fun invoke(result: Intent?) {
        result?.let { data ->
            val name=data.getStringExtra("name").toString()
            // The phone loses dashes, spaces and "+86", e.g. "+86 138-1234-5678" becomes
            // "13812345678"; a missing extra turns into the text "null" through toString().
            val phone=data.getStringExtra("phone").toString().replace("-","").replace(" ","").replace("+86","")
            owner.findViewById<clearableEditText>(R.id.et_name2).setText(name)
            owner.findViewById<clearableEditText>(R.id.pull_user_phone2).setData(phone)
        }
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
