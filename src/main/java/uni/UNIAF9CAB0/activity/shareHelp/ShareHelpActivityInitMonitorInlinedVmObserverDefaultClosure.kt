/*
 * Reacts to an activity-status result with no loading dialog. On success the data is read as
 * ActivityStatusModel. When activityIsOpen is "1" the exchange dialog of type "3" opens with the
 * activity's endTime. Otherwise ExchangeCloseDialog opens, and its close callback finishes the
 * activity. Errors only toast a non-empty message.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.view.shareHelp.ExchangeCloseDialog

//默认view监听
class ShareHelpActivityInitMonitorInlinedVmObserverDefaultClosure<T>(
    private val activity: ShareHelpActivity

) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
            }

            is VmState.Success<*> -> {
                // The cast is to a nullable type, so null data skips the block silently, while
                // data of another type throws ClassCastException.
                val info = it.data as ActivityStatusModel?
                info?.run {
                    if (activityIsOpen == "1") {
                        activity.showExchangeDialog("3", activity.endTime)
                    } else {
                        ExchangeCloseDialog(activity, closeActivity = {
                            activity.finish()
                        }).show()
                    }
                }
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
            }
        }
    }
}
