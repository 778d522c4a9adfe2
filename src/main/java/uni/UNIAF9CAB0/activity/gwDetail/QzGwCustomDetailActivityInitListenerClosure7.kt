/*
 * Handles a click on the accept button of the detail screen. A logged-out user is sent to the
 * login screen; otherwise the current text of tv_accept picks the action. The button's label works
 * as state: whatever code sets that text decides which request a click sends. Any text other than
 * the three matched labels does nothing.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.view.StartEnrollDialog

class QzGwCustomDetailActivityInitListenerClosure7(private val activity: QzGwCustomDetailActivity):(View)->Unit{
    override fun invoke(it: View) {

        //first if is 是否登录
        if (!app.isLogin()) {
            activity.startActivity<loginActivity>()
          }else {
            //second: button text decides the action ("我要报名" / "投递简历" / "我要接单")
            val tvAccept = activity.findViewById<TextView>(R.id.tv_accept)
            when (tvAccept.text.toString()) {
                "我要报名" -> {
                   // 实名制弹框
                    val member= IsCardQzVipNameMember
                    // Code "7" and the recruit id go to isUserRealName; the enroll dialog is built
                    // only inside its block.
                    member.isUserRealName(activity, "7",activity.recruitId){
                        // Stored on activity.startEnrollDialog so the activity keeps a reference;
                        // the first callback shows loading and submits the entered phone and name
                        // with recruitId, the second is empty.
                        activity.startEnrollDialog = StartEnrollDialog(
                            activity.mContext,
                            activity.userRegisterPhone,
                            0,
                            { wxPhone, wxName ->
                                activity.showLoadingDialog()
                                activity.viewModel.putInsetapplytemporaryjob(
                                    activity.recruitId,
                                    wxPhone,
                                    wxName
                                )
                            }, {})
                       activity.startEnrollDialog?.show()
                    }
                }
                "投递简历" -> {
                    // Resume delivery skips the real-name step and calls the view model directly.
                    activity.viewModel.insetCastresume(activity.recruitId)
                }
                "我要接单" -> {
                    val member= IsCardQzVipNameMember
                    // Taking an order uses code "6", and nowOrder runs only inside the block.
                    member.isUserRealName(activity, "6",activity.recruitId){
                        activity.viewModel.nowOrder(activity.recruitId)
                    }



                }
            }
        }
    }



}
