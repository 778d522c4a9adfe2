/*
 * Listens for view-model state on the part-sort edit screen. On success it turns the data's string
 * form into a typeModel list with jsonToList. The first success builds a
 * CustomLabelButtonPopupView from a copy of activity.letList, the parsed list and two callbacks,
 * LeftNameUpdater and GwListUpdater. Both callbacks keep this observer so they can reach the
 * activity. Later successes only swap the popup's right-hand list. Loading does nothing, and an
 * error shows a toast only when its message is not empty.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.CustomLabelButtonPopupView

class EditQzPartSortActivityInitMonitorInlinedVmObserverDefaultClosure2<T>(val activity: EditQzPartSortActivity) : Observer<T> {

    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
            }

            is VmState.Success<*> -> {
                val modelList: MutableList<typeModel> =
                    jsonToList(value.data.toString(), typeModel::class.java)
                // The popup is built once and stored on the activity, so each later success must
                // go through setRightList instead of building a second popup.
                if (activity.popupView == null) {
                    activity.popupView = XPopup.Builder(activity)
                        .asCustom(CustomLabelButtonPopupView(activity, activity.letList.toMutableList(),
                            modelList, LeftNameUpdater(modelList,this),
                            GwListUpdater(modelList,this),                          )) as CustomLabelButtonPopupView
                } else {
                    activity.popupView?.setRightList(modelList)
                }
            }
            is VmState.Error -> {
                if (value.error.errorMsg!=""){
                    showToast(value.error.errorMsg)
                }
            }
        }
    }
}
