/*
 * Observes the collect-toggle request's VmState and keeps homeUserDataActivity's collect button in
 * step with the returned CollectStatusModel. On success it stores the new tcollection in
 * toleration and relabels the button. It then posts a CollectZpModel on the "updateZpCollect"
 * ElegantBus channel so other subscribers can update the same resume. Loading and Error handle the
 * loading dialog and error toast the same way as the resume observer.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView

import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.CollectZpModel

class HomeUserDataActivityInitMonitorInlinedVmObserverLoadingClosure2<T> (
    private val baseActivity: BaseActivity,
    private val homeActivity: homeUserDataActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = value.data as CollectStatusModel?
                if (data != null) {
                    // A null tcollection or a null resumeId on the activity throws here, before
                    // the button is relabelled and before the broadcast is posted.
                    homeActivity.toleration = data.tcollection!!
                    val textView = (homeActivity.findViewById<TextView>(R.id.go_sc))
                    if (data.tcollection == "1") {
                        textView.text = "取消收藏"
                    } else {
                        textView.text = "收藏简历"
                    }

                    // 广播
                    ElegantBus.getDefault("updateZpCollect")
                        .post(CollectZpModel(homeActivity.resumeId!!, homeActivity.toleration))
                }

                // A null payload skips the state update and the broadcast but still closes the
                // dialog.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = value
                if (error.error.errorMsg != "") {
                    showToast(error.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
