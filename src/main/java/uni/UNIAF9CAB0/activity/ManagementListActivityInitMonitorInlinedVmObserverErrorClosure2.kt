/*
 * Handles the state stream for the management list screen's member check; Loading is ignored. On
 * success, a Gson map payload is converted into string extras and the withdrawal screen is opened.
 * On error, a dialog offers the openUserPriceActivity screen. Both paths dismiss the loading
 * dialog first, and both call activity.initData() when the launched screen returns, so the list is
 * refreshed.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.ktDialog

class ManagementListActivityInitMonitorInlinedVmObserverErrorClosure2<T>(
    private val activity: managementListActivity,
    activity1: managementListActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
            }
            is VmState.Success<*> -> {
                val data=t.data
                activity.dismissLoadingDialog()
                // Only a LinkedTreeMap payload is handled; any other success data closes the
                // loading dialog and does nothing more.
                if(data is LinkedTreeMap<*, *>){
                   // A missing or null entry turns into the text "null" through toString(), so it
                   // is replaced with "0". For example, an absent userAvailable is sent as "0".
                   val userAvailable=if(data["userAvailable"].toString()=="null") "0" else data["userAvailable"].toString()
                   val userBalance= if(data["userBalance"].toString()=="null") "0" else data["userBalance"].toString()
                   // isMember falls back to "-1" instead of "0", so a missing value stays separate
                   // from a real one.
                   val isMember=  if(data["isMember"].toString()=="null") "-1" else data["isMember"].toString()
                   val rewardAmount= if(data["rewardAmount"].toString()=="null") "0" else data["rewardAmount"].toString()
                   val nonRewardAmount= if(data["nonRewardAmount"].toString()=="null") "0" else data["nonRewardAmount"].toString()
                   // The keys are renamed below: userAvailable is sent as "userBalance" and
                   // userBalance is sent as "priceTotal".
                   val minWithAmount= if(data["minWithAmount"].toString()=="null") "0" else data["minWithAmount"].toString()

                    // Opens the withdrawal page and reloads the data once it returns
                    ActivityMessenger.startActivityForResult<withdrawalActivity>(activity, *arrayOf("userBalance" to userAvailable,"priceTotal" to userBalance,"isMember" to isMember,"rewardAmount" to rewardAmount,"nonRewardAmount" to nonRewardAmount,"minWithAmount" to minWithAmount
                    )) {
                        activity.initData()
                    }

                }
            }
            is VmState.Error -> {
                t.error.errorMsg
                activity.dismissLoadingDialog()

                // The dialog text is fixed, so the server's error message is not shown.
                ktDialog(activity, "当前不是会员") {

                    ActivityMessenger.startActivityForResult<openUserPriceActivity>(activity, *arrayOf()) {
                        activity.initData()

                    }
                }.show()
            }
        }
    }
}
