/*
 * Click handler that opens AddPushWorkActivity for a result through a headless GhostFragment. It
 * passes the contacts, contact number, gs and plate as extras, and hands the result to the 10x1
 * closure.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.view.View
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras

/*初始化lamda表达式*/
internal class PushWorkActivityNewInitListenerClosure10(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(activity, AddPushWorkActivity::class.java).putExtras("nick_name" to activity.pullModel.contacts, "user_phone" to activity.pullModel.contactNumber, "gs" to activity.gs, "plate" to activity.plate)
        /*请求码自增后由GhostFragment启动页面并接收返回结果*/
        val fragment = GhostFragment()
        // The shared counter is bumped before init, so this launch gets a code different from the
        // previous launch.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(ActivityMessenger.sRequestCode, intent, PushWorkActivityNewInitListenerSpecialInlinedStartActivityForResultClosure10x1(activity, fragment, intent, this))
        // The fragment is added only after init has set its code, intent and callback;
        // commitAllowingStateLoss still commits if the activity state was already saved.
        activity.supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

}
