/*
 * Click handler that calls the fragment's customPhone number once CALL_PHONE is granted. If it is
 * not granted, the denial record under key 4 picks the dialog to show. One dialog asks for the
 * permission through CallPhonePermissionOk, and the other sends the user to settings through
 * CallPhoneSettingsClick. This object is passed down that chain so every listener can reach the
 * fragment as click.qz.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

class WoFragmentQzInitListenerClosure13(val qz: woFragmentQz): (View)->Unit {
    override fun invoke(it: View) {
        val permissions: List<String> = listOf("android.permission.CALL_PHONE")
        // If the permission is already granted, the call is dialed with no dialog.
        if (XXPermissions.isGranted(qz.mContext, permissions)) {
            qz.run {
                callPhone(customPhone)
            }
        } else {
            // Only the result of isRequestPermission(4) decides the branch, because adding true
            // changes nothing.
            val requestPermission = PermissionManagerCallUtils.isRequestPermission(4) && true
            if (requestPermission) {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                    .setOkButton("确定", CallPhonePermissionOk(this))
                    .setCancelButton("取消", CallPhoneCancelClick)
                    .show()
            } else {
                // This dialog cannot be cancelled and offers only the settings button.
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton("去打开", CallPhoneSettingsClick(this, permissions))
                    .show()
            }
        }
    }
}
