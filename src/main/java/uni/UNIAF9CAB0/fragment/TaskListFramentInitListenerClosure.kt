/*
 * Click handler that sends a signed-out user to the login screen and a signed-in user to the
 * work-posting screen.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.app.app

class TaskListFramentInitListenerClosure(private val fragment: taskListFrament) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!app.isLogin()) {
            fragment.startActivity<loginActivity>()
        } else {
            // The lambda calls fragment.initData, so the task list is reloaded when the started
            // screen returns a result.
            fragment.startActivityForResult<PushWorkActivityNew> {
                fragment.initData()
            }
        }
    }
}
