/*
 * Applies a chosen typeModel as the activity's part position, storing positionId as text and the
 * name and showing that name in pull_position1; no further call follows.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

internal class PushWorkActivityInitMonitorInlinedVmObserverDefaultLambda3x2(
    private val rightList: List<*>,
    private val observer: PushWorkActivityInitMonitorInlinedVmObserverDefaultClosure3<*>
)  : Function1<typeModel,Unit>{
    override  fun invoke(it: typeModel) {
        observer.pushWorkActivity.partPositionId=it.positionId.toString()
        observer.pushWorkActivity.partPositionName=it.name
        observer.pushWorkActivity.findViewById<TextView>(R.id.pull_position1).text=it.name


    }
}
