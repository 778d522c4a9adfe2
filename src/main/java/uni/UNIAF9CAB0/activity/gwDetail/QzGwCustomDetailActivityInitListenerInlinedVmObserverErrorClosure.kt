/*
 * Turns VmState updates from a request with a Boolean result into UI on QzGwCustomDetailActivity.
 * A true result refreshes the job detail and swaps a visible start dialog for an
 * EnrollSuccessDialog, while a false result offers the membership page through hyDialog. Two exact
 * error messages open dialogs leading to the membership or real-name certification pages. Loading
 * is ignored here, and Success and Error both close the loading dialog first.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog

class QzGwCustomDetailActivityInitListenerInlinedVmObserverErrorClosure<T>(
    val activity: QzGwCustomDetailActivity,
    activity1: QzGwCustomDetailActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast assumes the observed LiveData carries VmState values, so any other type throws
        // ClassCastException here.
        val vmState = value as VmState<*>
        when (vmState) {
            is VmState.Loading ->{

            }
            is VmState.Success -> {
                val values = vmState.data
                activity.apply {
                    dismissLoadingDialog()
                    // A Success whose data is not a Boolean only closes the loading dialog.
                    if (values is Boolean) {
                        if (values) {
                            "成功".showToast()
                            // Refetches the recruit detail for recruitId, then calls
                            // updateHomeSingleData so both the page and the home data reflect the
                            // change.
                            activity.viewModel.homeRecruitDetail(recruitId)
                            updateHomeSingleData()


                            // The success dialog replaces the start dialog only when
                            // startEnrollDialog exists and is still showing; otherwise only the
                            // toast and refresh happen.
                            startEnrollDialog?.let { startSuccessDialog ->
                                if (startSuccessDialog.isShowing) {
                                    startSuccessDialog.dismissDialog()
                                    enrollSuccessDialog =
                                        EnrollSuccessDialog(mContext,
                                            onSave = QzGwCustomDetailActivityInitListenerInlinedVmObserverErrorLambda1x1(
                                                this@QzGwCustomDetailActivityInitListenerInlinedVmObserverErrorClosure
                                            ),
                                            onClose = { })
                                    enrollSuccessDialog?.show()
                                }
                            }

                        } else {
                            hyDialog(this.mContext) {
                                val context = this as Context
                                context.startActivity(
                                    Intent(
                                        context, openUserPriceActivity::class.java
                                    ).putExtras()
                                )
                            }.show()
                        }
                    }
                }

            }
            is VmState.Error -> {
                val errorMessage = vmState.error.errorMsg
                activity.dismissLoadingDialog()
                // Matching uses the exact message text, so any change in wording from the error
                // source lands in the toast branch.
                when (errorMessage) {
                    "您不是会员不能接单,请先开通会员" -> {
                        hyDialog(activity.mContext) {
                            activity.startActivity(
                                Intent(
                                    activity, openUserPriceActivity::class.java
                                ).putExtras()
                            )
                        }.show()
                    }
                    "请先实名认证，或等待审核通过！" -> {
                        goRealNameDialog(activity, {
                            activity.startActivity(
                                Intent(
                                    activity, nikeNameCertificationActivity::class.java
                                ).putExtras()
                            )
                        }).showDialog()
                    }
                    else -> {
                        // Unlike the other observers, this one makes no empty-message check, so
                        // every unmatched message is toasted.
                        errorMessage.toString().showToast()
                    }
                }
            }
        }
    }
}
