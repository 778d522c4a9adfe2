/*
 * Dialog button listener with no action of its own; it returns false and leaves the dialog's
 * default button handling unchanged.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

object TaskListFramentCallUserPhoneClosure2: OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(dialog: MessageDialog, v: View?): Boolean {
        return false
    }
}
