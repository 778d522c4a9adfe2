/*
 * Confirm-button listener for the prompt shown before the permission request. It closes the
 * prompt, asks XXPermissions for camera and storage-management access, and sends the answer to
 * CameraPermissionCallback. That callback reaches the activity back through this object's outer
 * field.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class CameraPermissionDialogClick<D : BaseDialog>(val outer: EditUserQzActivityInitListenerClosure4) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        // The dialog may be null; then only the permission request runs.
        dialog?.dismiss()
        // 申请多个权限
        XXPermissions.with(outer.activity)
            .permission(Permission.CAMERA)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor())
            .request(CameraPermissionCallback(this))


        return false
    }
}
