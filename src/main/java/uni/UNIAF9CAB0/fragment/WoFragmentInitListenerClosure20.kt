/*
 * Handles a tap on the role-switch control. A logged-out user is sent to login. A logged-in user
 * whose userRegistType is "3.0" gets SwitchUserDialog, and anyone else gets a refusal toast.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View

import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity

import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.SwitchUserDialog

/**
 * 切换角色
 */
internal class WoFragmentInitListenerClosure20(
    private val owner: woFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (app.isLogin()) {
            if (app.userRegistType == "3.0") {
                SwitchUserDialog(owner.mContext, owner.viewModel) {
                    // The chosen value is kept in currentJs before switchJs runs, so the
                    // switch-result observer can copy it into app.userType only after success.
                    owner.currentJs = it.toString()
                    owner.viewModel.switchJs(it.toString())
                }.show()
            } else {
                owner.showToast("当前用户不能切换其他角色")
            }
        } else {
            owner.startActivity<loginActivity>()
        }
    }
}
