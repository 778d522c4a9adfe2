/*
 * Observes view-model state for the task list fragment: Loading shows the base fragment's loading
 * dialog, Success refills the fragment's ovList3 from the returned order list and opens a
 * settlement dialog, and Error toasts the message. The dialog type follows the fragment model's
 * settlementMethod. The offline dialog's callbacks set the fragment's settlementMethod string and
 * call calculateMoney, offLinePay or modifyPayAmount on it. The fragment holds all shared state:
 * the order list, both dialog references and the chosen method.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer

import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.model.ModifyPayAmountModel
import uni.UNIAF9CAB0.model.taskOrderModel
import uni.UNIAF9CAB0.view.taskOffLineSettlementDialog
import uni.UNIAF9CAB0.view.taskSettlementDialog

class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure8<T>(
    private val baseFragment: BaseFragment,
    val taskListFrament: taskListFrament
) : Observer<T> {

    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                // A null payload leads to an empty list below; a payload of any other type throws
                // ClassCastException here.
                val data = state.data as taskOrderModel?
                taskListFrament.ovList3.clear()
                taskListFrament.ovList3.addAll(data?.orderVoList ?: arrayListOf())
                // With no context or no model, no dialog opens, but the loading dialog is still
                // dismissed.
                taskListFrament.context?.let { context ->
                    taskListFrament.model?.let {
                        // settlement method 1 uses the online dialog, any other the offline one
                        if (it.settlementMethod == 1) {
                            taskListFrament.oneLinePayDialog = taskSettlementDialog(context, it.getTitleDesc(), taskListFrament.ovList3, TaskListFramentInitMonitorInlinedVmObserverLoadingLambda8x1(context, this), TaskListFramentInitMonitorInlinedVmObserverLoadingLambda8x2(context, this))
                            // Kept on the fragment so that Closure9's success branch can call
                            // changePrice on it later.
                            taskListFrament.oneLinePayDialog?.show()
                        } else {
                            taskListFrament.offLinePayDialog = taskOffLineSettlementDialog(context, it.getTitleDesc(), taskListFrament.ovList3, TaskListFramentInitMonitorInlinedVmObserverLoadingLambda8x3(context, this), { taskOrderVoId, isHandWritingVouchers ->

                                if (isHandWritingVouchers){
                                    // Set before the follow-up call; for example, choosing
                                    // handwritten vouchers stores "1" and then requests
                                    // calculateMoney for that order.
                                    taskListFrament.settlementMethod = "1"
                                    taskListFrament.model?.taskId?.let {
                                        taskListFrament.calculateMoney(
                                            it, taskOrderVoId
                                        )
                                    }
                                }else{
                                    // Must be set first because it is passed to offLinePay
                                    // together with the fragment's settlementVoucher.
                                    taskListFrament.settlementMethod = "2"
                                    taskListFrament.model?.taskId?.let {
                                        taskListFrament.viewModel.offLinePay(
                                            it, taskOrderVoId, taskListFrament.settlementVoucher, taskListFrament.settlementMethod
                                        )
                                    }
                                }

                            }, { price, orderId ->
                                val payAmountModel = ModifyPayAmountModel()
                                payAmountModel.amount = price
                                // These !! calls throw if the fragment's model has become null
                                // since the dialog opened.
                                payAmountModel.priceUnit = taskListFrament.model!!.priceUnit.toString()
                                payAmountModel.taskId = taskListFrament.model!!.taskId
                                payAmountModel.taskOrderIds = orderId
                                payAmountModel.workingHours = taskListFrament.model!!.workingHours
                                payAmountModel.pageType = "2"
                                taskListFrament.viewModel.modifyPayAmount(payAmountModel)
                            })
                            taskListFrament.offLinePayDialog?.show()
                        }
                    }
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the loading dialog is still dismissed.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }

}
