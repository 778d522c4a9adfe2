/*
 * Handles the VmState updates that feed a label-button popup on the push-work screen. A success
 * payload is turned into a string and parsed as a JSON list of typeModel. The first success builds
 * the popup through XPopup and stores it in the activity's popupView, and later successes only
 * replace its right list. Errors show their message as a toast unless it is empty, and Loading
 * does nothing.
 */
package uni.UNIAF9CAB0.activity.pushWork

import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.labelButtonPopupView

class PushWorkActivityInitMonitorInlinedVmObserverDefaultClosure3<T> (val pushWorkActivity: PushWorkActivity) : Observer<T> {
    override fun onChanged(t: T) {
        when(val value = t as VmState<*>?) {
            is VmState.Loading -> {}
            is VmState.Success -> {
                // The parsed list r is also captured by both click callbacks handed to the popup.
                val  r =  value.data.toString().jsonToList(typeModel::class.java)
                if (pushWorkActivity.popupView == null){
                    pushWorkActivity.popupView = XPopup.Builder(pushWorkActivity.mContext).asCustom(
                        labelButtonPopupView(pushWorkActivity.mContext,pushWorkActivity.letList,r,
                            PushWorkActivityInitMonitorInlinedVmObserverDefaultLambda3x1(r,this),
                            PushWorkActivityInitMonitorInlinedVmObserverDefaultLambda3x2(r,this)
                        )
                    ) as labelButtonPopupView
                }else{
                    pushWorkActivity.popupView?.setRightList(r)
                }

            }
            is VmState.Error -> {
                if (value.error.errorMsg != ""){
                    showToast(value.error.errorMsg)
                }
            }

            else -> {}
        }
    }
}
