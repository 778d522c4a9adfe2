/*
 * Applies an address-and-contact result to the screen that owns listener. Region parts, gs and
 * plate go onto the activity, and the contact name and phone go onto pullModel with stored-profile
 * fallbacks. A summary line is written to the pull_title view, and the GhostFragment is then
 * removed, even for a null Intent.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.R

internal class PushWorkActivityNewInitListenerSpecialInlinedStartActivityForResultClosure10x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val listener: PushWorkActivityNewInitListenerClosure10
) : (@ParameterName("intent") Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent?.let {
            // Each extra defaults to an empty string when the bundle or key is missing.
            val province = it.extras?.getString("province") ?: ""
            val city = it.extras?.getString("city") ?: ""
            val area = it.extras?.getString("area") ?: ""
            val pushWork = listener.activity
            pushWork.gs = it.extras?.getString("gs") ?: ""
            listener.activity.pullModel.province = province
            listener.activity.pullModel.city = city
            listener.activity.pullModel.area = area

            val userName = it.extras?.getString("userName") ?: ""
            val userPhone = it.extras?.getString("userPhone") ?: ""
            val userAddress = it.extras?.getString("userAddress") ?: ""
            val plate = it.extras?.getString("plate") ?: ""
            listener.activity.plate = plate
            // An empty userName falls back to the "nick_name" value saved through SPUtils. The
            // phone below falls back to "user_phone" the same way.
            listener.activity.pullModel.contacts = if (userName == "") {
                SPUtils.getInstance().getString("nick_name")
            } else {
                userName
            }
            listener.activity.pullModel.contactNumber = if (userPhone == "") {
                SPUtils.getInstance().getString("user_phone")
            } else {
                userPhone
            }
            listener.activity.pullModel.detailed = userAddress
            val vie = pushWork.findViewById<TextView>(R.id.pull_title)
            // Uses the raw extras, not the fallbacks: with userName and userPhone empty and
            // address "A", the title reads "/", a newline, then "A".
            vie.text = "${userName}/${userPhone}\n$userAddress"
        }
        activity.supportFragmentManager.beginTransaction().remove(fragment)
            .commitAllowingStateLoss()
    }
}
