/*
 * Callback that takes the selected order ids, marks the settlement method as "1" and asks the
 * fragment to calculate the amount for the current task. If the model or its taskId is null,
 * nothing changes.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Context

/**
 * Calculates the settlement amount for the selected orders.
 */
internal class TaskListFramentInitMonitorInlinedVmObserverLoadingLambda8x1(val context: Context, val observer: TaskListFramentInitMonitorInlinedVmObserverLoadingClosure8<*>) :
    Function1<String, Unit> {
    override fun invoke(ids:String) {
        observer.taskListFrament.model?.taskId?.let {
            // Set before calculateMoney so the method is already on the fragment when the
            // calculation runs.
            observer.taskListFrament.settlementMethod = "1"
            observer.taskListFrament.calculateMoney(it,ids)
        }
    }

}
