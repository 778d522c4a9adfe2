/*
 * Confirm-button listener for the camera permission prompt before face verification. It requests
 * CAMERA through XXPermissions with the app's PermissionInterceptor, and calls the withdrawal
 * screen's faceCertificate only from the granted callback.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class FacePermissionCheckListener<D : BaseDialog>(private val outer: withdrawalActivity) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        // The request is asynchronous, so onClick returns before the user answers.
        XXPermissions.with(outer)
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>,
                    allGranted: Boolean
                ) {
                    outer.faceCertificate()
                }
                // A denial does nothing in this callback, including when the user chose not to be
                // asked again.
                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                }
            })
        // Returning false lets the dialog close while the permission request carries on.
        return false
    }
}
