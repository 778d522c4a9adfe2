/*
 * Opens the system permission settings page for the given permissions when a dialog button is
 * pressed, starting from the click handler's activity, and returns false so the dialog then
 * closes.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.view.View

import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

class HomeUserDataActivityInitListenerClosure3x3(private val callPhoneClick: HomeUserDataActivityInitListenerClosure3,private val permissions: List<String>) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        XXPermissions.startPermissionActivity(callPhoneClick.activity as Activity, permissions)
        return false
    }

}
