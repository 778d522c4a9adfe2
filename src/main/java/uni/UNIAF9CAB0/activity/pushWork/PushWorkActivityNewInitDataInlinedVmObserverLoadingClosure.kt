/*
 * Observes the merchant-list request and shows or hides the loading dialog from its VmState. On
 * success it builds the screen's selectMerchantDialog from the returned businessModel list.
 * Picking a merchant stores its userId as pullModel.assignId and shows its corporateName in the
 * select_user view. An error shows a toast only when its message is non-empty.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.businessModel
import uni.UNIAF9CAB0.view.selectMerchantDialog

class PushWorkActivityNewInitDataInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pushWork: PushWorkActivityNew
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                val data = t.data as List<businessModel>?
                if (data != null) {
                    // The dialog is created only the first time. Later successes keep the existing
                    // dialog and the list it was built with.
                    if (pushWork.selectDialog == null) {
                        pushWork.selectDialog = selectMerchantDialog(pushWork, data, {
                            pushWork.pullModel.assignId = it.userId
                            val vie = pushWork.findViewById<TextView>(R.id.select_user)
                            vie.text = it.corporateName
                        })
                    }
                }
                // Reached for null data as well, so a success always closes the spinner.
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
