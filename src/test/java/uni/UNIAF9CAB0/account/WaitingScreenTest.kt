package uni.UNIAF9CAB0.account

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** 本区测试的公共部分：机器忙时启动页的请求会慢，等到它打开 MainActivity 再往下走 */
abstract class WaitingScreenTest : ScreenTest() {

    fun openMainWaiting(userType: String): MainActivity {
        app.userType = userType
        // Marks the app as launched before, so the launch screen skips the agreement dialog and
        // heads for MainActivity.
        SPUtils.getInstance().put("is_launch", true)
        start(launchActivity::class.java)
        // This only peeks, so the intent stays queued for startNext to take and start.
        waitFor("打开主页") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return startNext() as MainActivity
    }

    /** 点列表里显示某文字的那一项（点整项视图） */
    fun clickItem(activity: Activity, text: String) {
        var v: View = findText(activity.window.decorView, text) ?: throw AssertionError("找不到“$text”")
        // Climbs to the row directly under the RecyclerView, because the text view is usually
        // nested inside that row.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        idle()
    }
}
