/*
 * Supplies a button listener that only returns false, so a MessageDialog using it simply closes on
 * the click.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

object HomeUserDataActivityInitListenerClosure3x2 : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        return false
    }
}
