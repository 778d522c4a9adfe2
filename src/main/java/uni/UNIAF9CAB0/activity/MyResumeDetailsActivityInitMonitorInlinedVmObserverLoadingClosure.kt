/*
 * Reacts to each state of the favourite-status request, wrapping it in the base activity's loading
 * dialog. Loading shows the dialog. Success stores tcollection into toleration and picks the
 * right-hand icon from it. Error shows a toast. Both end states close the dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CollectStatusModel

class MyResumeDetailsActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val baseActivity: BaseActivity, private val resumeActivity: myResumeDetailsActivity) :
    Observer<T> {
    override fun onChanged(type: T) {
        when (type) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // If the data is null, toleration and the icon stay unchanged, but the dialog
                // still closes.
                val collectModel = type.data as CollectStatusModel?
                collectModel?.let {
                    resumeActivity.toleration = it.tcollection!!
                    // A value of "1" shows the sc_y icon, and any other value shows sc_w.
                    if (it.tcollection == "1") {
                        resumeActivity.setRightImg(R.mipmap.sc_y)
                    } else {
                        resumeActivity.setRightImg(R.mipmap.sc_w)
                    }
                }
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty error message shows no toast.
                if (type.error.errorMsg != "")
                    type.error.errorMsg.showToast()
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
