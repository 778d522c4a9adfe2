package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.model.typeModel

internal class PushWorkActivityInitMonitorInlinedVmObserverDefaultLambda3x1(
    private val rightList: List<*>,
    private val observer: PushWorkActivityVmObserver3
)  : Function1<typeModel,Unit>{
   override  fun invoke(it: typeModel) {
        observer.activity.partPositionInfoId= it.positionId.toString()
        observer.activity.partPositionInfoName=it.name
        observer.activity.getRight(it.positionId, observer.activity.letList)
    }
}
