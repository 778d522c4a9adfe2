/*
 * Runs when the user confirms the permission prompt from the second image listener. It closes the
 * dialog, then requests camera and storage permissions through XXPermissions with a
 * PermissionInterceptor attached. ImagePermissionCallback2 receives the result and reaches the
 * activity through this listener.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.content.Context
import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class RequestPermissionClickListener2(val outer: EditSkillActivityInitListenerInlinedApplyLambda2) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        dialog.dismiss()
        XXPermissions.with((outer.activity as Context)).permission(Manifest.permission.CAMERA).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).interceptor(PermissionInterceptor()).request(ImagePermissionCallback2(this))
        return false
    }
}
