/*
 * Opens the tip selection dialog on a view click, passing the activity's full and selected tip
 * lists; SelectTipsResultHandler receives the list the dialog saves.
 */
package uni.UNIAF9CAB0.activity

import android.content.Context
import android.view.View
import uni.UNIAF9CAB0.accountModel.SelectTipsDialog

internal class EditSkillActivityInitListenerClosure3(val activity: editSkillActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        SelectTipsDialog((activity as Context), activity.mTipList, activity.mSelectTipsList, onSave = SelectTipsResultHandler(this)).show()
    }
}
