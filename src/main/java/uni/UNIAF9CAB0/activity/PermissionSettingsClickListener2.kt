/*
 * Acts on the button of the permission-denied dialog by opening the system settings page for the
 * denied permissions. It reaches the activity through three outer links, callback to click
 * listener to item listener.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class PermissionSettingsClickListener2(private val outer: ImagePermissionCallback2, private val permissions: MutableList<String>) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, view: View): Boolean {
        XXPermissions.startPermissionActivity((outer.outer.outer.activity as Activity), permissions)
        return false
    }
}
