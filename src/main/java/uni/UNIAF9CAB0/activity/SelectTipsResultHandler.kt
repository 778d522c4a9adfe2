/*
 * Takes the list saved in the tip selection dialog, stores it as the activity's current selection
 * and shows it in mTipAdapter.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.HyTypeModel

internal class SelectTipsResultHandler(private val outer: EditSkillActivityInitListenerClosure3) : Function1<MutableList<HyTypeModel>, Unit> {
    override fun invoke(list: MutableList<HyTypeModel>) {
        outer.activity.mSelectTipsList = list
        outer.activity.mTipAdapter.setList(outer.activity.mSelectTipsList)
    }
}
