/*
 * Observes the position-list request, toggling the loading dialog and toasting non-empty error
 * messages. On the first success with data, it builds an XPopup around FullWorkGwPopupView and
 * keeps it in mFullWorkPopupView. When the popup reports a selection, the chosen positionModel and
 * the first entry of the returned typeModel list are written to the screen's fullPosition fields.
 */
package uni.UNIAF9CAB0.activity.pushWork

import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.FullWorkGwPopupView

class PushWorkActivityNewInitDataInlinedVmObserverLoadingClosure2<T>(
    private val activity: BaseActivity,
    private val pushWork: PushWorkActivityNew
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                val data = t.data as MutableList<positionModel>?
                if (data != null) {
                    // The popup is built once, so a later success with new data leaves the earlier
                    // popup in place.
                    if (pushWork.mFullWorkPopupView == null) {
                        pushWork.mFullWorkPopupView = XPopup.Builder(pushWork)
                            .asCustom(FullWorkGwPopupView(pushWork, data, { rightModel, positionModel ->
                                val list = rightModel as MutableList<typeModel>
                                // An empty selection leaves all four fullPosition fields
                                // unchanged.
                                if (list.size > 0) {
                                    var finalName = ""
                                    list.forEachIndexed { index, typeModel ->
                                        finalName = if (index == list.size - 1) {
                                            "$finalName${typeModel.name}"
                                        } else {
                                            "$finalName${typeModel.name},"
                                        }
                                    }
                                    // The outer positionModel supplies the info id and label. Only
                                    // list[0] supplies fullPositionId and fullPositionName, even
                                    // when several types were chosen.
                                    pushWork.fullPositionInfoId = positionModel.value
                                    pushWork.fullPositionInfoName = positionModel.label
                                    pushWork.fullPositionId = list[0].positionId.toString()
                                    pushWork.fullPositionName = list[0].name
                                }
                            }, true)) as FullWorkGwPopupView
                    }
                }
                // Dismissed whether or not data was null.
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
