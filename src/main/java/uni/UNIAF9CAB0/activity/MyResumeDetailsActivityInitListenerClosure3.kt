/*
 * Handles a tap on the resume details screen: non-members are sent to the membership price screen,
 * and members go through a phone-call permission check before a call is placed. It reads the
 * membership flags and the phone number from the wrapped activity on each tap. When the permission
 * is missing, PermissionManagerCallUtils.isRequestPermission(4) picks which of two dialogs is
 * shown. When the permission is granted, the activity dials and the view model receives the
 * number.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.content.Intent
import android.view.View

import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.view.hyZpDialog

class MyResumeDetailsActivityInitListenerClosure3(val activity: myResumeDetailsActivity) : (View) -> Unit {

     override fun invoke(v: View) {
         // Access counts as a membership when isCompanyMember is "1" or isOpenMember is "2"; any
         // other pair of values takes the upsell branch.
         if (activity.isCompanyMember != "1" && activity.isOpenMember != "2") {
             // Not a member: offer to open the membership price page
             hyZpDialog(activity.mContext) {
                 activity.startActivity(Intent(activity, openUserPriceXmlActivity::class.java).putExtras())
             }.show()
         } else {
             val permissions = listOf(Manifest.permission.CALL_PHONE)

             if (!XXPermissions.isGranted(activity, permissions)) {
                 if (PermissionManagerCallUtils.isRequestPermission(4)) {
                     MessageDialog.build()
                         .setTitle("电话权限")
                         .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                         .setOkButton("确定", MyResumeDetailsActivityInitListenerClosure3x1(this))
                         .setCancelButton("取消", MyResumeDetailsActivityInitListenerClosure3x2)
                         .show()
                 } else {
                     // This dialog cannot be dismissed by tapping outside, and its button opens
                     // the permission settings screen for CALL_PHONE.
                     MessageDialog.build()
                         .setTitle("电话权限")
                         .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                         .setCancelable(false)
                         .setOkButton("去打开", OnDialogButtonClickListener<MessageDialog> { _, _ ->
                             XXPermissions.startPermissionActivity(activity, permissions)
                             false
                         })
                         .show()
                 }
             } else {
                 // 已经有权限，执行打电话操作
                 activity.callPhone2(activity.callPhone) {
                     // A null callPhone is sent as an empty string.
                     activity.viewModel.aliAxg(activity.callPhone ?: "")
                 }
             }
         }
     }
}
