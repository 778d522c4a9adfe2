package uni.UNIAF9CAB0.activity.resume

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R

//编辑工作内容
class ResumeWorkActivityInitListenerClosure(val activity: resumeWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val hint = activity.findViewById<TextView>(R.id.user_content).text.toString()
        val intent = Intent(activity, resumeEditWorkActivity::class.java).putExtras("hint" to hint)
        val fragment = GhostFragment()
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(
            ActivityMessenger.sRequestCode,
            intent,
            ResumeWorkActivityInitListenerSpecialInlinedStartActivityForResultClosure1x1(activity, fragment, intent, this)
        )
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
