/*
 * Handles a click that either starts a phone call or shows a dialog, depending on state read from
 * homeUserDataActivity. Company members (isCompanyMember "1") go through a CALL_PHONE permission
 * check. With the permission granted, the call uses the activity's callPhone number, which the
 * resume observer fills from the loaded data. Without it, a MessageDialog is shown whose wording
 * and buttons are chosen by PermissionManagerCallUtils. Everyone else gets an hyZpDialog.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog

import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.view.hyZpDialog

class HomeUserDataActivityInitListenerClosure3(val activity: homeUserDataActivity) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // isCompanyMember is only set once resume data has loaded, so a click before that takes
        // the hyZpDialog branch.
        if (activity.isCompanyMember == "1") {
            val list = listOf("android.permission.CALL_PHONE")
            if (!XXPermissions.isGranted(activity, list)) {
                // The result of isRequestPermission picks between a dialog with OK and cancel
                // buttons and a dialog that cannot be cancelled and has only an OK button.
                if (PermissionManagerCallUtils.isRequestPermission(4)) {
                    MessageDialog.build()
                        .setTitle("电话权限")
                        .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                        .setOkButton("确定", HomeUserDataActivityInitListenerClosure3x1(this))
                        .setCancelButton("取消", HomeUserDataActivityInitListenerClosure3x2)
                        .show()
                } else {
                    MessageDialog.build()
                        .setTitle("电话权限")
                        .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                        .setCancelable(false)
                        .setOkButton("去打开", HomeUserDataActivityInitListenerClosure3x3(this, list))
                        .show()
                }
            } else {
                // The argument is the number stored in the callPhone field (the resume's
                // userPhone, or "" when that is null), not the masked text shown on screen.
                activity.callPhone(activity.callPhone)
            }
        } else {
            hyZpDialog(activity.mContext, onBack = HomeUserDataActivityInitListenerClosure3x4(this)).show()
        }
    }
}
