package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

internal class PushWorkActivityInitMonitorInlinedVmObserverDefaultLambda3x2(
    private val rightList: List<*>,
    private val observer: PushWorkActivityVmObserver3
)  : Function1<typeModel,Unit>{
    override  fun invoke(it: typeModel) {
        observer.activity.partPositionId=it.positionId.toString()
        observer.activity.partPositionName=it.name
        observer.activity.findViewById<TextView>(R.id.pull_position1).text=it.name


    }
}
