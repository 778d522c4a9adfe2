/*
 * Observer that shows activityHintDialog once exchange records arrive, combining them with the
 * activity's mContent and mtype.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.activity.activityHintDialog
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel

class ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure6<T> (private val baseActivity: BaseActivity,
                                       private val shareActivity: ShareHelpTwoActivity) :Observer<T>{
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                var model=(value.data as exchangeRecordModel?)
                // mContent holds the text that the LoadingClosure5 observer stores just before it
                // calls getExchangeRecord. If the model, records or list is null, an empty
                // ArrayList is used, so the dialog still opens with no rows.
                activityHintDialog(shareActivity,shareActivity.mContent,model?.records?.list?: arrayListOf(),shareActivity.mtype).show()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
