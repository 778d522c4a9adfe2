/*
 * Button handler that only stores is_first_phone_permission as true, the flag the
 * permission-request handler also sets, and requests nothing.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

object MainActivityOneLoginCheckClosure2 : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        SPUtils.getInstance().put("is_first_phone_permission", true)
        return false
    }
}
