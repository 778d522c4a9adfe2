/*
 * Applies a chosen typeModel as the activity's position info, storing positionId as text and the
 * name, then calls getRight with that positionId and the activity's letList.
 */
package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.model.typeModel

internal class PushWorkActivityInitMonitorInlinedVmObserverDefaultLambda3x1(
    private val rightList: List<*>,
    private val observer: PushWorkActivityInitMonitorInlinedVmObserverDefaultClosure3<*>
)  : Function1<typeModel,Unit>{
   override  fun invoke(it: typeModel) {
        observer.pushWorkActivity.partPositionInfoId= it.positionId.toString()
        observer.pushWorkActivity.partPositionInfoName=it.name
        observer.pushWorkActivity.getRight(it.positionId, observer.pushWorkActivity.letList)
    }
}
