/*
 * Ok-button listener shown once the phone permission has been refused. It opens the system
 * permission page for the given permissions from the fragment, then lets the dialog close.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 已经禁止权限，需要前往设置去打开电话权限
 * */
class CallPhoneSettingsClick(private val click: WoFragmentQzInitListenerClosure13, private val permissions: List<String>): OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        XXPermissions.startPermissionActivity(click.qz,permissions)
        return false
    }
}
