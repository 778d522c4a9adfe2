/*
 * Confirm-button listener on the denial dialog. It opens the app's permission settings page for
 * the denied permissions. It reaches the activity through CameraPermissionCallback, then
 * CameraPermissionDialogClick, then the listener closure.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class GoToSettingsClick<D : BaseDialog>(private val outer: CameraPermissionCallback,private val permissions: List<String> ) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {

        // 如果之前拒绝过了，再次申请的时候就直接跳转到应用权限设置页面
        XXPermissions.startPermissionActivity(outer.outer.outer.activity, permissions)
        return false
    }

}
