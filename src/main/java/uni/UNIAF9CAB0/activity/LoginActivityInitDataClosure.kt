/*
 * Handles a dialog button press by asking for the phone-state permission through XXPermissions,
 * with PermissionInterceptor attached, and starts the activity's one-click login only once it is
 * granted. The is_first_phone_permission flag is saved as true whichever way the user answers, so
 * code that reads it can tell the request was already made.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

import uni.UNIAF9CAB0.utils.PermissionInterceptor

/** 申请读取手机状态权限，授权后一键登录 */
internal class LoginActivityInitDataClosure<D : BaseDialog>(private val activity: loginActivity) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        XXPermissions.with(activity)
            .permission("android.permission.READ_PHONE_STATE")
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    SPUtils.getInstance().put("is_first_phone_permission", true)
                    activity.oneLogin()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    SPUtils.getInstance().put("is_first_phone_permission", true)
                }

            })

        // Returning false lets DialogX close the dialog as usual after the request starts.
        return false
    }

}
