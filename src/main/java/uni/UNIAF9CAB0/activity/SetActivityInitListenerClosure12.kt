/*
 * Click handler that gates role switching. Users who are not logged in are sent to the login
 * screen. Logged-in users with the wrong registration type get a toast. Everyone else gets a
 * SwitchUserDialog.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.SwitchUserDialog

class SetActivityInitListenerClosure12(val activity: setActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!app.isLogin()) {
            activity.startActivity(Intent(activity, loginActivity::class.java).putExtras())
            return
        }
        // only users of registration type 3 may switch roles
        if (app.userRegistType != "3.0" && app.userRegistType != "3") {
            showToast("当前用户不能切换其他角色")
            return
        }
        // The dialog is stored in the activity's complainOrderDialog field before show().
        SwitchUserDialog(
            activity,
            activity.viewModel,
            SetActivityInitListenerClosure12x1(this)
        ).also { activity.complainOrderDialog = it }.show()
    }
}
