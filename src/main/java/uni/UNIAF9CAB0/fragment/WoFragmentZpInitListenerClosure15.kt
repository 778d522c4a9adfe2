/*
 * Handles a tap on the role switch control. A logged-in user whose registration type is "3.0" or
 * "3" gets a SwitchUserDialog, any other logged-in user gets a toast, and a logged-out user is
 * sent to loginActivity.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.SwitchUserDialog

class WoFragmentZpInitListenerClosure15(private val zp: woFragmentZp) : (View) -> Unit {
    override fun invoke(it: View) {
        if (app.isLogin()){
            if (app.userRegistType=="3.0"||app.userRegistType=="3"){
                SwitchUserDialog(zp.mContext,zp.viewModel,{
                    currentInt->
                    zp.currentJs=currentInt.toString()
                    zp.viewModel.switchJs("${currentInt}")
                }).show()
            }else{
                zp.showToast("当前用户不能切换其他角色")
            }
        }else{
            zp.startActivity<loginActivity>()
        }
    }
}
