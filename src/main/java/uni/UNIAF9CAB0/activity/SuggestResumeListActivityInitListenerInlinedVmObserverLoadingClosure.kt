/*
 * Turns the result of a view-model request into a navigation decision: the resume details screen
 * opens directly, or one of several dialogs is shown first. Loading shows the base activity's
 * loading dialog. Success reads the payload as a queryCardCoinModel and checks isExchange, then
 * isMember, then isCard (split by isFull), and finally isOpenMember. Error shows a toast when the
 * message is non-empty. Ids and navigation all come from suggestActivity, whose resume_id and
 * user_id are passed as the "resumeId" and "id" extras.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.view.hyZpDialog
import uni.UNIAF9CAB0.view.members.payMembersDialog
import uni.UNIAF9CAB0.view.members.useMembersDialog

/**
 * baseActivity owns the loading dialog, while suggestActivity supplies the ids, view model and
 * dialog field. Values that are not VmState subtypes match no branch and are ignored, because the
 * when has no else.
 */
class SuggestResumeListActivityInitListenerInlinedVmObserverLoadingClosure<T>(
    internal val baseActivity: BaseActivity,
    internal val suggestActivity: SuggestResumeListActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                // Casting to the nullable type means a null payload gives null, which skips every
                // data != null branch and lands in the final else. A non-null payload of another
                // type throws ClassCastException.
                val data = it.data as queryCardCoinModel?
                val isMembers = data?.isOpenMember == "1"
                // Branch order sets priority: a record with isExchange 1 opens the details even if
                // isMember or isCard is also set.
                if (data != null && data.isExchange == 1) {
                    suggestActivity.startActivity<myResumeDetailsActivity>(
                        Pair(
                            "resumeId",
                            suggestActivity.resume_id
                        ), Pair("id", suggestActivity.user_id))

                } else if (data != null && data.isMember == 1) {
                    // The first callback opens openUserPriceXmlActivity. The second asks the view
                    // model to check the viewing requirements for this resume, passing 1.
                    useMembersDialog(suggestActivity, {
                        suggestActivity.startActivity<openUserPriceXmlActivity>()
                    }, {
                        //判断查看简历要求
                        suggestActivity.viewModel.verifyLook(suggestActivity.resume_id, 1)
                    }, data).show()
                } else if (data != null && data.isCard == "1") {
                    // A full card (isFull 1) gets the same dialog and callbacks as the member
                    // branch; any other isFull value goes to payMembersDialog.
                    if (data.isFull == 1) {
                        useMembersDialog(suggestActivity, {
                            suggestActivity.startActivity<openUserPriceXmlActivity>()
                        }, {
                            suggestActivity.viewModel.verifyLook(suggestActivity.resume_id, 1)
                        }, data).show()
                    } else {
                        data?.let { it1 ->
                            payMembersDialog(
                                suggestActivity,
                                {
                                    suggestActivity.startActivity<CardCoinCenterActivity>()
                                },
                                {
                                    // Dismisses suggestActivity.dialog, if one is held, before
                                    // navigating away.
                                    suggestActivity.dialog?.dismiss()
                                    suggestActivity.startActivity<openUserPriceXmlActivity>()
                                },
                                SuggestResumeListActivityInitListenerInlinedVmObserverLoadingLambda1x7(it1, this),
                                it1
                            ).show()
                        }
                    }
                } else {
                    // For example, isOpenMember "1" shows hyZpDialog; "0" or null data opens the
                    // details directly.
                    if (isMembers) {
                        hyZpDialog(suggestActivity.mContext) {
                            suggestActivity.startActivity<openUserPriceXmlActivity>()
                        }.show()
                    } else suggestActivity.startActivity<myResumeDetailsActivity>(
                        Pair(
                            "resumeId",
                            suggestActivity.resume_id
                        ), Pair("id", suggestActivity.user_id))
                }
                // Runs after whichever branch ran, so the loading dialog closes while any new
                // dialog stays up.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the loading dialog is still dismissed.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
