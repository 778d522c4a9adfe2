/*
 * Handles the positive button of the call-phone dialog by requesting the CALL_PHONE runtime
 * permission through XXPermissions, with a PermissionInterceptor attached. When the permission is
 * granted, it dials the number stored on the activity. When it is denied, it shows a toast and
 * records the denial. If the denial is permanent, it opens another non-cancelable dialog whose
 * button leads to the system permission settings page.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.view.View

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.showToast

import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

/**
 * Keeps the click handler so the permission callbacks can reach its activity, the stored number
 * and the activity's context.
 */
class HomeUserDataActivityInitListenerClosure3x1(private val callPhoneClick: HomeUserDataActivityInitListenerClosure3) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        XXPermissions.with(callPhoneClick.activity)
            // 申请单个权限
            .permission(Permission.CALL_PHONE)
            // 设置权限请求拦截器
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // all is false when only part of the request was granted; since only
                    // CALL_PHONE is requested, the call is made only when that permission itself
                    // is granted.
                    if (all) {
                        callPhoneClick.activity.callPhone(callPhoneClick.activity.callPhone)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    showToast("请打开电话权限")
                    // The denial is recorded before the permanent-denial check, so it happens for
                    // both temporary and permanent denials.
                    PermissionManagerCallUtils.setDenyCallPermission(4)
                    // never is true when the user chose not to be asked again, so a new request
                    // would not show the system prompt; only the settings page can restore the
                    // permission.
                    if (never) {
                        MessageDialog.build()
                            .setTitle("电话权限")
                            .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                            .setCancelable(false)
                            .setOkButton("去打开", object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(
                                    baseDialog: MessageDialog?,
                                    v: View?
                                ): Boolean {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(
                                        callPhoneClick.activity.mContext as Activity,
                                        permissions
                                    )
                                    return false
                                }

                            }).show()

                    }
                }
            })
        // The permission result arrives later through the callback, and returning false lets
        // DialogX close this dialog right away.
        return false
    }

}
