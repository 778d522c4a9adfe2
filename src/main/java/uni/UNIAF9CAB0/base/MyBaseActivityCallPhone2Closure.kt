/*
 * Button-click handler for a DialogX message dialog that closes the dialog and then runs the
 * no-argument callback given at construction.
 */
package uni.UNIAF9CAB0.base

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class MyBaseActivityCallPhone2Closure<D : BaseDialog?> constructor(private val onSuccess: () -> Unit) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        // Dismissal is requested before the callback runs.
        dialog.dismiss()
        this.onSuccess()
        return false
    }
}
