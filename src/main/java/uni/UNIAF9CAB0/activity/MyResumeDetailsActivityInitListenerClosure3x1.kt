/*
 * Asks for the phone-call permission when a dialog button is tapped, then starts a call to the
 * activity's callPhone number. XXPermissions makes the request through a PermissionInterceptor. If
 * every permission is granted, callPhone2 runs with the number, and its callback passes the number
 * to viewModel.aliAxg. The activity's aliAxgData observer handles the result of that request. If
 * the permission is denied, the code shows a toast and records the denial, and after a permanent
 * denial it shows a dialog that leads to the permission settings.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

class MyResumeDetailsActivityInitListenerClosure3x1(
    private val closure: MyResumeDetailsActivityInitListenerClosure3
) : OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(baseDialog: MessageDialog, v: View?): Boolean {
        XXPermissions.with(closure.activity)
            .permission(Permission.CALL_PHONE)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // Nothing happens unless every requested permission was granted, so a partial
                    // grant places no call.
                    if (all) {
                        closure.activity.callPhone2(closure.activity.callPhone) {
                            // A null callPhone is sent to aliAxg as an empty string.
                            closure.activity.viewModel.aliAxg(closure.activity.callPhone ?: "")
                        }
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    showToast("请打开电话权限")
                    PermissionManagerCallUtils.setDenyCallPermission(4)
                    // When never is true, the system prompt will not appear again, so only the
                    // settings screen can grant the permission.
                    if (never) {
                        // This dialog cannot be cancelled, and its single button leads to the
                        // settings screen.
                        MessageDialog.build()
                            .setTitle("电话权限")
                            .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                            .setCancelable(false)
                            .setOkButton("去打开", { _, _ ->
                                XXPermissions.startPermissionActivity(closure.activity.mContext as Activity, permissions)
                                // Returning false lets DialogX close the dialog after the click.
                                false
                            })
                            .show()
                    }

                }
            })
        // Returning false lets DialogX close the prompt dialog while the permission request goes
        // on.
        return false
    }
}
