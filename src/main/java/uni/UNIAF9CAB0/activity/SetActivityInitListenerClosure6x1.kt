/*
 * Confirm-button handler for a MessageDialog. It dismisses the dialog, asks the view model to
 * cancel the user, and observes cancelData through a LogoutObserver. The observer gets this
 * listener so it can reach the activity.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

class SetActivityInitListenerClosure6x1(
    val buttonListener: SetActivityInitListenerClosure6,
) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
        baseDialog.dismiss()

        //取消用户
        buttonListener.activity.viewModel.cancelUser()

        buttonListener.activity.viewModel.cancelData.observe(
            buttonListener.activity,
            LogoutObserver(buttonListener.activity, this)
        )
        return false
    }
}
