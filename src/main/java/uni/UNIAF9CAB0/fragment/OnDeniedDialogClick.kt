/*
 * Settings-button listener of the dialog shown after a "do not ask again" denial. It opens the
 * permission page using the fragment's mContext, reached through the callback chain.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

class OnDeniedDialogClick(private val callback: CallPhonePermissionCallback, private val permissions: List<String>): OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        XXPermissions.startPermissionActivity(callback.ok.click.qz.mContext,permissions)
        return false
    }
}
