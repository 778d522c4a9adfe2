/*
 * Reacts to the price-quote state from the view model by filling the activity's price fields and
 * opening the pay dialog. On success with a pullPriceModel whose isOpen is non-null, it copies the
 * price fields into newPullActivity2. It builds a payPriceModel from those fields plus the
 * activity's own type and userBalance, and passes it to payDialogUtils.showPayDialog with six
 * callback objects. Last, it calls one of two methods on the activity's payOrderDialog, chosen by
 * isOpen. Loading states are ignored, and errors show a toast only when their message is
 * non-empty.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer

import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.model.payPriceModel
import uni.UNIAF9CAB0.model.pullPriceModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.payDialogUtils

/**
 * Each of the six callback objects handed to the pay dialog is built with this observer, which
 * keeps the activity in pullActivity.
 */
class NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure<T>(val pullActivity: newPullActivity2) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
            }
            is VmState.Success<*> -> {
                // Null data casts to null, and the isOpen check below then skips the whole branch;
                // data of any other type throws a ClassCastException here.
                val it = it.data as pullPriceModel?
                if (it?.isOpen != null) {
                    pullActivity.sum = it.sum
                    pullActivity.onLinePayAmount = it.onLinePayAmount
                    pullActivity.technicalString = it.technicalString
                    pullActivity.poundageString = it.poundageString
                    pullActivity.urgentString = it.urgentString
                    pullActivity.serveString = it.serveString
                    // A null salarySumOld becomes "0" both here and in the local copy passed to
                    // payPriceModel.
                    pullActivity.salaryString = it.salarySumOld ?: "0"
                    val salarySumOld = it.salarySumOld ?: "0"
                    // discountsMoney is turned into a string before priceUtils.subZeroAndDot is
                    // applied to it.
                    val discountsMoney = priceUtils.subZeroAndDot(it.discountsMoney.toString())
                    pullActivity.isOpen = it.isOpen
                    // "-1" is rewritten to "0", so the dialog model and the branch after
                    // showPayDialog treat "-1" the same as "0".
                    if (pullActivity.isOpen == "-1") {
                        pullActivity.isOpen = "0"
                    }
                    pullActivity.isMember = it.isMember
                    pullActivity.technicalDiscountStringAfter = it.technicalDiscountStringAfter
                    pullActivity.poundageDiscountStringAfter = it.poundageDiscountStringAfter
                    pullActivity.urgentDiscountStringAfter = it.urgentDiscountStringAfter
                    pullActivity.serveDiscountStringAfter = it.serveDiscountStringAfter
                    // The arguments are positional and must follow payPriceModel's constructor
                    // order. userBalance is whatever the balance observer last stored, or its
                    // earlier value if that observer has not run yet.
                    val model = payPriceModel(
                        pullActivity.sum,
                        pullActivity.onLinePayAmount,
                        pullActivity.technicalString,
                        pullActivity.poundageString,
                        pullActivity.urgentString,
                        pullActivity.serveString,
                        pullActivity.salaryString,
                        pullActivity.isOpen,
                        pullActivity.technicalDiscountStringAfter,
                        pullActivity.poundageDiscountStringAfter,
                        pullActivity.urgentDiscountStringAfter,
                        pullActivity.serveDiscountStringAfter,
                        pullActivity.type,
                        pullActivity.userBalance,
                        salarySumOld,
                        discountsMoney,
                        pullActivity.isMember
                    )
                    // The dialog receives the activity as its context, the model just built, and
                    // six callbacks.
                    payDialogUtils.showPayDialog(
                        pullActivity,
                        model,
                        NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x1(this),
                        NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x2(this),
                        NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x3(this),
                        NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x4(this),
                        NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x5(this),
                        NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x6(this)
                    )
                    // This check runs after showPayDialog returns. With isOpen "0" (including a
                    // server value of "-1"), xs() is called on payOrderDialog; otherwise yc() is
                    // called. Both calls are skipped while payOrderDialog is null.
                    if (pullActivity.isOpen == "0") {
                        if (pullActivity.payOrderDialog != null) {
                            pullActivity.payOrderDialog!!.xs()
                        }
                    } else {
                        if (pullActivity.payOrderDialog != null) {
                            pullActivity.payOrderDialog!!.yc()
                        }
                    }
                }
            }
            is VmState.Error -> {
                // An empty error message produces no toast.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
            }
        }
    }
}
