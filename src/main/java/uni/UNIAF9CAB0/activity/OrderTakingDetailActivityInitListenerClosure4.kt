/*
 * Handles a tap on the left button of the order detail screen. It reads the current label of
 * R.id.tv_left, and only when that label is "结算" it asks for confirmation before calling
 * viewModel.settlementUser(orderId).
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.R

internal class OrderTakingDetailActivityInitListenerClosure4(private val activity: OrderTakingDetailActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        val tvLeft: TextView = activity.findViewById(R.id.tv_left)
        val text: String = tvLeft.text.toString()
        // Any other label, including an empty one, matches nothing, so the label alone decides
        // whether a tap does anything.
        when (text) {
            "结算" -> {
                MessageDialog.build().setTitle("提示").setMessage("是否结算？")
                    .setOkButton(
                        "确认"
                    ) { dialog, _ ->
                        activity.viewModel.settlementUser(activity.orderId)
                        // The dialog is dismissed explicitly before returning false, so it closes
                        // as soon as settlementUser has been called.
                        dialog.dismiss()
                        false
                    }.setCancelButton("取消")
                    .show()
            }
        }
    }
}
