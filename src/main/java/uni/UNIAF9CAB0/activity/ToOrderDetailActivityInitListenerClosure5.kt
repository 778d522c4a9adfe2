/*
 * Click handler that asks the user to confirm cancelling the order and then cancels it through one
 * of two view-model calls, chosen by activity.recruitOffline.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class ToOrderDetailActivityInitListenerClosure5(private val activity: ToOrderDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Runs only when isFrequentlyClick() returns true. Both flags are cleared first, and
        // isCancer is set only after the user confirms, so choosing 取消 leaves it false.
        if (activity.isFrequentlyClick()) {
            activity.isCancer = false
            activity.isDelete = false
            MessageDialog.build()
                .setTitle("提示")
                .setMessage("确定取消吗？")
                .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, _ ->
                    activity.isCancer = true
                    // A recruitOffline of 0 sends target status 7 through updateOrderStatusQz. Any
                    // other value, not only 1, calls cancelDeleteOrder with the order id and 1.
                    if (activity.recruitOffline == 0) {
                        activity.viewModel.updateOrderStatusQz(
                            activity.orderId,
                            activity.recruitId,
                            "7",
                            "取消订单"
                        )
                    } else {
                        activity.viewModel.cancelDeleteOrder(activity.orderId, 1)
                    }
                    dialog.dismiss()
                    false
                })
                .setCancelButton("取消").show()
        }
    }
}
