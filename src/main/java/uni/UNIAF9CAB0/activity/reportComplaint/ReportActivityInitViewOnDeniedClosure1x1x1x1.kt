/*
 * When the user taps this dialog button, it opens the permission settings screen through
 * XXPermissions for the given permissions, then returns false to the dialog.
 */
package uni.UNIAF9CAB0.activity.reportComplaint

import android.view.View

import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 被拒绝权限
 */
internal class ReportActivityInitViewOnDeniedClosure1x1x1x1<D : BaseDialog>(private val activity: ReportActivity,private val permissions: List<String>) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        // 跳转到应用设置界面
        XXPermissions.startPermissionActivity(activity, permissions)
        return false
    }
}
