/*
 * Dialog button handler that skips the permission request: it saves is_first_phone_permission as
 * true, as the permission path does, then starts one-click login at once.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/** 标记已询问权限并直接一键登录 */
internal class LoginActivityInitDataClosure2<D : BaseDialog>(private val activity: loginActivity) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {

        SPUtils.getInstance().put("is_first_phone_permission", true)
        activity.oneLogin()

        // False lets DialogX dismiss the dialog.
        return false
    }

}
