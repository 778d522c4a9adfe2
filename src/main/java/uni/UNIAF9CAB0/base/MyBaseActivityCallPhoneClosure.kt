/*
 * Button-click handler for a DialogX message dialog that closes the dialog and then dials the
 * number given at construction through PhoneUtils.
 */
package uni.UNIAF9CAB0.base

import android.view.View
import com.blankj.utilcode.util.PhoneUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class MyBaseActivityCallPhoneClosure<D : BaseDialog?> constructor(private val phone: String) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        dialog.dismiss()
        // The number is passed on unchanged, with no check here for an empty or malformed value.
        PhoneUtils.call(phone)
        return false
    }
}
