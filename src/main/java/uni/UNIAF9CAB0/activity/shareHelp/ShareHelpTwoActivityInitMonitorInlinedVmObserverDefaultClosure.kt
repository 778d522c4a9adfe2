/*
 * Observer for the share-help page load. On success it copies the ShareHelpTwoModel fields into
 * ShareHelpTwoActivity properties and text views, recolors the two action entries, and then either
 * opens the help UI or shows the finish dialog. It ends by requesting reward records when an
 * applyId is present. Loading is ignored here, so no loading dialog appears, and errors only raise
 * a toast.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.utils.TimeAnalyseUtils
import uni.UNIAF9CAB0.view.shareHelpTwo.ActivityFinishTwoDialog

class ShareHelpTwoActivityInitMonitorInlinedVmObserverDefaultClosure<T> (private val shareActivity: ShareHelpTwoActivity) :Observer<T>{
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
            }
            is VmState.Success<*> -> {
                (value.data as ShareHelpTwoModel?)?.apply {
                    shareActivity.findViewById<LinearLayout>(R.id.rr_all).visible()
                    shareActivity.helpModel = this
                    shareActivity.activityId = ruleId
                    shareActivity.buttonNameState = buttonState
                    shareActivity.h5Link = h5Link
                    shareActivity.appletsLink = appletsLink
                    shareActivity.shareCopy = shareCopy
                    // mTime stores what TimeAnalyseUtils.getEndTime returns for the raw time
                    // value, not the value itself.
                    shareActivity.mTime = TimeAnalyseUtils.getEndTime(time)
                    shareActivity.myAmount = myAmount
                    shareActivity.exchangeAmount = exchangeAmount
                    shareActivity.exchangeId = exchangeId
                    shareActivity.redEnvelopesAmount = redEnvelopesAmount
                    shareActivity.findViewById<TextView>(R.id.tv_share_num).text = shareNum
                    shareActivity.findViewById<TextView>(R.id.tv_invite_num).text = assistNum
                    shareActivity.findViewById<TextView>(R.id.tv_get_money).text = myAmount
                    shareActivity.findViewById<TextView>(R.id.tv_exchange_price).text = myAmount
                    shareActivity.findViewById<TextView>(R.id.tv_tx_price).text = redEnvelopesAmount
                    shareActivity.findViewById<AutoFitTextView>(R.id.tv_exchange).text = "兑换${exchangeAmount}元"
                    shareActivity.isMember = isMember
                    shareActivity.isMemberExchange =exchangeIsMember
                    shareActivity.isPerfect = isPerfect
                    shareActivity.exchangeIsAuth = exchangeIsAuth
                    shareActivity.exchangeIsMember = exchangeIsMember
                    shareActivity.exchangeIsPerfectResume=exchangeIsPerfectResume
                    shareActivity.isAuth=isAuth
                    // Both flags are compared with the string "1": an isExchange of "1" gives
                    // changeColor("1", true), while "0", null or any other text gives false.
                    shareActivity.changeColor("1", isExchange == "1")
                    shareActivity.changeColor("2", isWithdrawal == "1")

                    //活动是否结束
                    if(isClose=="2"){
                        shareActivity.showHelpUI(true)
                    }else{
                        ActivityFinishTwoDialog(shareActivity,
                            ShareHelpTwoActivityInitMonitorInlinedVmObserverDefaultLambda1x1(shareActivity)
                        ).show()
                    }
                    // A null applyId is stored as an empty string, and the reward-record request
                    // below runs only for a non-empty id, with the fixed arguments 1 and 100.
                    shareActivity.applyId = applyId ?: ""
                    if (shareActivity.applyId != null && shareActivity.applyId != "") {
                        shareActivity.viewModel.rewardRecordTwo(
                            shareActivity.applyId,
                            1,
                            100
                        )
                    }


                }
            }
            is VmState.Error -> {
                // The toast is skipped when the error message is empty.
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
            }
        }
    }
}
