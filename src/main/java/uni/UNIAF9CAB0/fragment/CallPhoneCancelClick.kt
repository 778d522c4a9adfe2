/*
 * Cancel-button listener for the phone permission prompt, and it takes no other action.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 取消的点击
 * */
object CallPhoneCancelClick: OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        // Returning false lets DialogX close the dialog as usual.
        return false
    }

}
