/*
 * Handles the popup's left-item callback. It stores the picked typeModel's name in
 * activity.leftName, then calls activity.getRight with that item's positionId and
 * activity.letList.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.typeModel

class LeftNameUpdater(
    private val rightList: List<typeModel>,
    private val  observer: EditQzPartSortActivityInitMonitorInlinedVmObserverDefaultClosure2<*>
) : (typeModel) -> Unit {
    override fun invoke(p1: typeModel) {
       observer.activity.leftName = p1.name
        observer.activity.getRight(p1.positionId,observer.activity.letList)
    }
}
