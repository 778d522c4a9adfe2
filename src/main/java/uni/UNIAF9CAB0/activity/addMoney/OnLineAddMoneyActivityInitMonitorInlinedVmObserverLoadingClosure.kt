/*
 * Reacts to view-model states for the online add-money screen: Loading shows the activity's
 * loading dialog, Success writes the returned user's balance into tv_money_all, and Error shows a
 * toast with the message; Success and Error then dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity.addMoney

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.woUserModel

class OnLineAddMoneyActivityInitMonitorInlinedVmObserverLoadingClosure<T>(val activity: BaseActivity, val owner: OnLineAddMoneyActivity) :
    Observer<T> {

    override fun onChanged(state: T) {

        // A state matching none of these branches is ignored, and the dialog stays as it was.
        when (state) {
            is VmState.Loading -> {
////展示Dialog
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
////隐藏Dialog

                val data = state.data as woUserModel?
                if (data != null) {

                    owner.findViewById<TextView>(R.id.tv_money_all).text="(剩余${data.user_balance}元)"
                }
                // This runs even when the payload is null, so the dialog still closes without a
                // balance update.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                ////隐藏Dialog
                if (state.error.errorMsg != "") {

                    showToast(state.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }

    }
}
