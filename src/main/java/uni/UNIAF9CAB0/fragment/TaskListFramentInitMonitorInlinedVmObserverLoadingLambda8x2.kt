/*
 * Callback that builds a ModifyPayAmountModel from the entered price, the chosen order id and the
 * current task's unit, id and hours. It sends the model to modifyOnlinePayAmount.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Context
import uni.UNIAF9CAB0.model.ModifyPayAmountModel

/**
 * Sends the changed online pay amount for the selected order.
 */
internal class TaskListFramentInitMonitorInlinedVmObserverLoadingLambda8x2(private val context: Context, val observer: TaskListFramentInitMonitorInlinedVmObserverLoadingClosure8<*>) :
    Function2<String, String, Unit> {
    override fun invoke(price:String, orderId:String) {
        val mo=ModifyPayAmountModel()
        mo.amount=price
        // model!! throws if there is no model, and toString turns a null unit into "null".
        mo.priceUnit=observer.taskListFrament.model!!.priceUnit.toString()
        mo.taskId=observer.taskListFrament.model!!.taskId
        mo.taskOrderIds=orderId
        mo.workingHours=observer.taskListFrament.model!!.workingHours
        // Page type "2" separates this request from the agree dialog's "1".
        mo.pageType="2"
        observer.taskListFrament.viewModel.modifyOnlinePayAmount(mo)

    }

}
