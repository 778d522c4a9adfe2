/*
 * Observes a view-model state stream and, on success with a map payload, opens the withdrawal
 * screen with the balance fields as string extras. Loading is ignored here. Success and error both
 * close the loading dialog first. Any error is handled as "not a member": a dialog offers the
 * membership purchase screen instead. For either screen, the callback given to
 * ActivityMessenger.startActivityForResult calls activity.initData(), so this screen reloads its
 * data.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.ktDialog

class TeamUserActivityInitMonitorInlinedVmObserverErrorClosure2<T>(private val activity: teamUserActivity, teamActivity: teamUserActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Every emitted value must be a VmState; any other type makes this cast throw
        // ClassCastException.
        when (val bean = t as VmState<*>) {
            is VmState.Loading -> {

            }
            is VmState.Success -> {
                var listInData = bean.data
                activity.dismissLoadingDialog()
                // Any other payload, including null, skips navigation, so only the dialog is
                // dismissed.
                if (listInData is LinkedTreeMap<*, *>) {
                    // Missing values arrive as "null" and fall back to defaults
                    val userAvailable = if (listInData["userAvailable"].toString() == "null") "0" else listInData!!["userAvailable"].toString()
                    // The keys are swapped on the way out: userAvailable goes under "userBalance"
                    // and userBalance under "priceTotal". Gson maps store numbers as Double, so a
                    // value of 12 arrives as "12.0".
                    val usertransactTitle = if (listInData["userBalance"].toString() == "null") "0" else listInData!!["userBalance"].toString()
                    // The -1 default keeps a missing flag distinct from an explicit 0.
                    val isMember = if (listInData["isMember"].toString() == "null") "-1" else listInData["isMember"].toString()
                    val rewardAmount = if (listInData["rewardAmount"].toString() == "null") "0" else listInData["rewardAmount"].toString()
                    val nonRewardAmount = if (listInData["nonRewardAmount"].toString() == "null") "0" else listInData["nonRewardAmount"].toString()
                    val minWithAmount = if (listInData["minWithAmount"].toString() == "null") "0" else listInData["minWithAmount"].toString()
                    ActivityMessenger.startActivityForResult<withdrawalActivity>(
                        activity,
                        "userBalance" to userAvailable,
                        "priceTotal" to usertransactTitle,
                        "isMember" to isMember,
                        "rewardAmount" to rewardAmount,
                        "nonRewardAmount" to nonRewardAmount,
                        "minWithAmount" to minWithAmount
                    ) {
                        activity.initData()
                    }
                }
            }
            is VmState.Error -> {
                val errMsg = bean.error.errorMsg
                activity.dismissLoadingDialog()
                // The dialog text is fixed and does not depend on the error's content.
                ktDialog(activity, "当前不是会员") {
                    ActivityMessenger.startActivityForResult<openUserPriceActivity>(activity) {
                        activity.initData()
                    }

                }
                    .show()
            }
        }
    }
}
