/*
 * Reads the user's available balance from a Gson LinkedTreeMap payload into the activity's
 * userBalance, then starts getSelectrecruitment. The price observer later copies userBalance into
 * payPriceModel.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer

import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val activity: BaseActivity,
    private val pullActivity: newPullActivity2
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val it = it.data
                // When the payload is not a LinkedTreeMap, userBalance keeps its previous value.
                if (it is LinkedTreeMap<*, *>) {
                    // A missing key and a JSON null both print as "null" and become "0". Gson
                    // stores numbers as Double, so 12 arrives as "12.0".
                    pullActivity.userBalance = if (it["userAvailable"].toString()=="null"){
                        "0"
                    }else{
                        it["userAvailable"].toString()
                    }
                }
                pullActivity.showLoadingDialog()
                pullActivity.viewModel.getSelectrecruitment()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
