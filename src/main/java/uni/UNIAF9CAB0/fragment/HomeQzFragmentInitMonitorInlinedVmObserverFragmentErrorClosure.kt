/*
 * Handles the result of a claim request for the home fragment. Both success and error first
 * dismiss the host activity's loading dialog, which requires the fragment's context to be a
 * myBaseActivity. A true result confirms the claim, swaps the start-enroll dialog for a success
 * dialog, refreshes the front page and broadcasts an update. A false result or the membership
 * error opens the membership dialog, the real-name error opens the certification dialog, and other
 * errors are toasted.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import cody.bus.ElegantBus
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog

/**
 * 认领状态监听
 */
class HomeQzFragmentInitMonitorInlinedVmObserverFragmentErrorClosure<T>(private val fragment: homeQzFragment, other: homeQzFragment) : Observer<T> {
    override fun onChanged(value: T) {
        when (val it = value as VmState<*>) {
            is VmState.Loading -> {
            }
            is VmState.Success -> {
                // Null or non-Boolean data does nothing beyond dismissing the loading dialog.
                it.data.let { data ->
                    (fragment.context as myBaseActivity).dismissLoadingDialog()
                    data?.let { result ->
                        if (result is Boolean) {
                            if (result) {
                                fragment.showToast("成功")
                                // The success dialog appears only if the start-enroll dialog
                                // exists and is still showing. Otherwise only the toast, the
                                // refresh and the broadcast run.
                                fragment.startEnrollDialog?.let { dialog ->
                                    if (dialog.isShowing) {
                                        dialog.dismissDialog()
                                        //显示认领成功弹框

                                        fragment.enrollSuccessDialog =
                                            EnrollSuccessDialog(
                                                fragment.mContext,
                                                onSave = {
                                                    fragment.startActivity<MainActivity>(
                                                        "type" to "1"
                                                    )
                                                },
                                                onClose = HomeQzFragmentInitMonitorClosure15x1x2
                                            )
                                        fragment.enrollSuccessDialog?.show()
                                    }
                                }

                                // Runs on every true result, whether or not the success dialog was
                                // shown.
                                fragment.oneFrontPage()
                                ElegantBus.getDefault("updateMessage").post("更新信息")
                            } else {
                                hyDialog(fragment.mContext) {
                                    fragment.startActivity<openUserPriceActivity>()
                                }.show()
                            }
                        }
                    }
                }
            }

            is VmState.Error -> {
                val errorMsg = it.error.errorMsg
                (fragment.context as myBaseActivity).dismissLoadingDialog()
                // Errors are matched by exact message text, so any change in the wording falls
                // through to the plain toast.
                if (errorMsg == "请先实名认证，或等待审核通过！") {
                    goRealNameDialog(fragment.requireContext(), {
                        fragment.startActivity<nikeNameCertificationActivity>()
                    }).showDialog()
                } else if (errorMsg == "您不是会员不能接单,请先开通会员") {
                    hyDialog(fragment.mContext) {
                        fragment.startActivity<openUserPriceActivity>()
                    }.show()
                } else {
                    fragment.showToast(errorMsg.toString())
                }
            }
        }
    }
}
