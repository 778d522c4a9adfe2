/*
 * Dialog button handler that opens the wallet screen for a result and, once that screen returns,
 * has the order screen recompute its amount through pushQueryMoney.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.activity.openWalletActivity

internal class PushOrderDetailActivityCommitOrderDataClosure<D : BaseDialog>(
    private val pushActivity: PushOrderDetailActivity
) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        val activity = pushActivity
        // Reload the price once the wallet screen returns
        ActivityMessenger.startActivityForResult<openWalletActivity>(activity) {
            pushActivity.pushQueryMoney()
        }
        // The result callback runs later, after this method has already returned false to the
        // dialog.
        return false
    }
}
