/*
 * Handles a click on the detail screen's call action. A logged-out user is sent to the login
 * screen. When activity.user_autonym is -1 or 0, a real-name dialog opens instead. Otherwise a
 * block is handed to IsCardQzVipNameMember.isUserRealName with code "5" and the recruit id. That
 * block checks CALL_PHONE with XXPermissions and, once it is granted, calls activity.callPhone2 on
 * userPhone with a follow-up that passes the same number to viewModel.aliAxg;
 * PermissionManagerCallUtils.isRequestPermission(4) chooses how a missing permission is asked for.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.app.Activity
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.view.goRealNameDialog

/**
 * Implementing (View) -> Unit lets an instance stand in for a click lambda; it holds only the
 * activity, through which every field, view and the view model are reached.
 */
class QzGwCustomDetailActivityInitListenerClosure3(val activity: QzGwCustomDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!app.isLogin()) {
            activity.startActivity<loginActivity>()
            // Returning here keeps a logged-out user from reaching the real-name and permission
            // steps below.
            return
        }
        //是否完善实名制
        if (activity.user_autonym == -1 || activity.user_autonym == 0) {
            //开始实名
            goRealNameDialog(activity, QzGwCustomDetailActivityInitListenerClosure3x1(this@QzGwCustomDetailActivityInitListenerClosure3)).showDialog()
            // The dialog gets a QzGwCustomDetailActivityInitListenerClosure3x1 wrapping this
            // listener; returning means this click never starts a call.
            return
        }
        val member= IsCardQzVipNameMember
        // Everything below runs inside the block given to isUserRealName, so no permission check
        // or call happens unless that function invokes it.
        member.isUserRealName(activity, "5",activity.recruitId){
              val permissions = listOf(Permission.CALL_PHONE)
               if (!XXPermissions.isGranted(activity, permissions)) {
                   // The same argument 4 is passed to setDenyCallPermission on denial, pairing
                   // these two calls; when this returns false the runtime request is skipped and
                   // only the settings route is offered.
                   if (PermissionManagerCallUtils.isRequestPermission(4)) {
                       // The user sees an explanation first, and the system permission request is
                       // only made after they press OK.
                       MessageDialog.build().setTitle("电话权限")
                           .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                           .setOkButton("确定") { alertDialog: MessageDialog?, _: View? ->
                               XXPermissions.with(activity)
                                   .permission(Permission.CALL_PHONE)
                                   .interceptor(PermissionInterceptor())
                                   .request(object : OnPermissionCallback {
                                       override fun onGranted(
                                           permissions: MutableList<String>,
                                           all: Boolean
                                       ) {
                                           // With CALL_PHONE as the only requested permission, all
                                           // is true when it was granted; otherwise nothing
                                           // further happens.
                                           if (all) {
                                               // Same call path as the already-granted branch at
                                               // the bottom, so both routes dial userPhone and then
                                               // report it through aliAxg.
                                               activity.callPhone2(activity.userPhone) {
                                                   activity.viewModel.aliAxg(activity.userPhone)
                                               }
                                           }
                                       }

                                       override fun onDenied(
                                           permissions: MutableList<String>,
                                           never: Boolean
                                       ) {
                                           // Every denial, temporary or permanent, shows this
                                           // toast and records the denial.
                                           showToast("请打开电话权限")
                                           PermissionManagerCallUtils.setDenyCallPermission(4)
                                           // never is true when the permission was permanently
                                           // denied, so the system dialog can no longer be shown
                                           // and the settings page is the only way to grant it.
                                           if (never) {
                                               MessageDialog.build().setTitle("电话权限")
                                                   .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                                   .setCancelable(false)
                                                   .setOkButton("去打开") { alertDialog: MessageDialog?, _: View? ->
                                                       // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                       XXPermissions.startPermissionActivity(
                                                           activity.mContext as Activity,
                                                           permissions
                                                       )
                                                       // In DialogX, returning false from a button listener
                                                       // lets the dialog close after the click.
                                                       false
                                                   }
                                                   .show()
                                           }
                                       }
                                   })
                               // Returning false closes the explanation dialog while the
                               // permission request proceeds.
                               false
                           }
                           .setCancelButton(
                               "取消"
                           ) { alertDialog: MessageDialog?, v: View? -> false }
                           .show()
                   } else {
                       // This dialog cannot be cancelled, so the user must press the button that
                       // opens the app's permission settings.
                       MessageDialog.build().setTitle("电话权限")
                           .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                           .setCancelable(false)
                           .setOkButton("去打开") { alertDialog: MessageDialog?, _: View? ->
                               // 跳转到应用权限系统设置页面
                               XXPermissions.startPermissionActivity(
                                   activity,
                                   permissions
                               )
                               false
                           }
                           .show()
                   }
               } else {
                   // Permission is already held, so the call is placed at once.
                   activity.callPhone2(activity.userPhone) {
                       activity.viewModel.aliAxg(activity.userPhone)
                   }
               }
           }

    }

}
