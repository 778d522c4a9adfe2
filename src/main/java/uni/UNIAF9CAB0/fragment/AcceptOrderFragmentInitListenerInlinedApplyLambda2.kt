/*
 * Routes taps on an order row's child views to an action chosen by the view id and the row's
 * orderStatus. Status changes go through fragment.viewModel.updateOrderStatusQz with a target
 * status code and a label. The fragment's isCancer and isDelete flags are set to record which kind
 * of update was sent. Cancel and delete both ask for confirmation in a dialog before anything is
 * sent.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.OrderEvaluateQzDetailActivity
import uni.UNIAF9CAB0.activity.PushEvaluateQzActivity
import uni.UNIAF9CAB0.activity.ToOrderDetailActivity
import uni.UNIAF9CAB0.model.OrderLisChinktModel

internal class AcceptOrderFragmentInitListenerInlinedApplyLambda2(
    val fragment: AcceptOrderFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model: OrderLisChinktModel = adapter.getItem(position) as OrderLisChinktModel
        // Overwritten on every child tap, whichever view was hit. It falls back to an empty string
        // when the row has no recruitId.
        fragment.id_2 = model.recruitId ?: ""
        when (view.id) {
            R.id.qr_txt -> {
                // Both flags are cleared first so that a flag left by an earlier cancel or delete
                // does not carry over to this update.
                fragment.isCancer = false
                fragment.isDelete = false
                // Each step sends the next code: status 1 sends "2", 2 sends "3", and 3 jumps to
                // "6". Statuses with no branch here, such as 0, 8 or 9, do nothing.
                when (model.orderStatus) {
                    1 -> fragment.viewModel.updateOrderStatusQz(
                        model.orderId ?: "",
                        model.recruitId ?: "", "2", "确认到达")
                    2 -> fragment.viewModel.updateOrderStatusQz(
                        model.orderId ?: "",
                        model.recruitId ?: "", "3", "开始工作")
                    3 -> fragment.viewModel.updateOrderStatusQz(
                        model.orderId ?: "",
                        model.recruitId ?: "", "6", "工作完成")
                    // 发起申诉
                    4, 5, 6 -> fragment.complainOrderDialog(model.orderId ?: "")
                    // Statuses 11 and 10 call cancelDeleteOrder with 2 and 1 respectively instead
                    // of calling updateOrderStatusQz.
                    11 -> fragment.viewModel.cancelDeleteOrder(model.orderId ?: "", 2)
                    10 -> fragment.viewModel.cancelDeleteOrder(model.orderId ?: "", 1)
                    7 ->MessageDialog.build().setTitle("提示")
                        .setMessage("确定删除订单吗？")
                        .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, _ ->
                            fragment.isDelete = true
                            fragment.viewModel.updateOrderStatusQz(
                                model.orderId ?: "",
                                model.recruitId ?: "", "9", "删除订单"
                            )
                            dialog.dismiss()
                            false
                        })
                        .setCancelButton("取消").show()
                    12 -> fragment.startActivity<ToOrderDetailActivity>(
                        "orderId" to model.orderId
                    )
                }
            }
            R.id.qx_txt -> {
                when (model.orderStatus) {
                    // Only statuses 0 and 1 can be cancelled here; confirming sends target code
                    // "7" with isCancer set to true.
                    0,1 -> {
                        fragment.isCancer = false
                        fragment.isDelete = false
                        MessageDialog.build().setTitle("提示")
                            .setMessage("确定取消吗？")
                            .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, _ ->
                                fragment.isCancer = true
                                fragment.viewModel.updateOrderStatusQz(
                                    model.orderId ?: "",
                                    model.recruitId ?: "", "7", "取消订单")
                                dialog.dismiss()
                                false
                            })
                            .setCancelButton("取消").show()
                    }
                    // Status 5 opens PushEvaluateQzActivity, while 6 opens
                    // OrderEvaluateQzDetailActivity, the same screen pj_bj opens.
                    5 -> {
                        fragment.startActivity<PushEvaluateQzActivity>(
                            "orderId" to model.orderId
                        )
                    }
                    6 ->{
                        fragment.startActivity<OrderEvaluateQzDetailActivity>(
                            "orderId" to model.orderId
                        )
                    }
                }
            }
            // 评价详情
            R.id.pj_bj ->{
                // Opens for any orderStatus, unlike the qx_txt branch, which checks the status
                // first.
                fragment.startActivity<OrderEvaluateQzDetailActivity>(
                    "orderId" to model.orderId
                )
            }
        }
    }
}
