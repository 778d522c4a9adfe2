/*
 * Click handler for the order's main action. It reads activity.orderStatus and either moves the
 * order on through viewModel.updateOrderStatusQz (with a target status code and a label), opens
 * the complaint dialog, opens PushEvaluateQzActivity, or asks to confirm a deletion. The isCancer
 * and isDelete flags on the activity are cleared before every action, so they stay false for every
 * path except a confirmed delete.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.putExtras

internal class ToOrderDetailActivityInitListenerClosure4(private val activity: ToOrderDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Nothing happens unless isFrequentlyClick() returns true.
        if (activity.isFrequentlyClick()){
            activity.isCancer = false
            activity.isDelete = false
            // Statuses 1, 2 and 3 each move forward: 1 to 2, 2 to 3, and 3 to 6, skipping 4 and 5.
            // A status outside "1" to "7", including null, matches no branch, so the tap does
            // nothing.
            when (activity.orderStatus) {
                "1" -> {
                    activity.viewModel.updateOrderStatusQz(
                        activity.orderId,
                        activity.recruitId,
                        "2",
                        "确认到达"
                    )
                }
                "2" -> {
                    activity.viewModel.updateOrderStatusQz(
                        activity.orderId,
                        activity.recruitId,
                        "3",
                        "开始工作"
                    )
                }
                "3" -> {
                    activity.viewModel.updateOrderStatusQz(
                        activity.orderId,
                        activity.recruitId,
                        "6",
                        "工作完成"
                    )
                }
                "4" -> {
                    // Statuses 4 and 6 both open the same complaint dialog for this order.
                    activity.complainOrderDialog(activity.orderId)
                }
                "5" -> {
                    // Status 5 opens the evaluation screen and passes the order id as the orderId
                    // extra.
                    activity.startActivity(
                        Intent(activity, PushEvaluateQzActivity::class.java).putExtras("orderId" to activity.orderId)
                    )
                }
                "6" -> {
                    activity.complainOrderDialog(activity.orderId)
                }
                "7" -> {
                    // Status 7 asks for confirmation first. Only the confirm button sets isDelete
                    // and sends target status 9 with the label 删除订单; cancelling leaves both flags
                    // false.
                    MessageDialog.build()
                        .setTitle("提示")
                        .setMessage("确定删除订单吗？")
                        .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, _ ->
                            activity.isDelete = true
                            //删除订单
                            activity.viewModel.updateOrderStatusQz(
                                activity.orderId,
                                activity.recruitId,
                                "9",
                                "删除订单"
                            )

                            dialog.dismiss()
                            false
                        })
                        .setCancelButton("取消").show()
                }
            }
        }
    }
}
