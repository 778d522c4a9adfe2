/*
 * Reacts to the view model's order-taking result as a LiveData Observer and turns each VmState
 * into UI feedback on the fragment. Loading is ignored here. Success and Error both close the host
 * activity's loading dialog first. A true Boolean result confirms the order, calls oneFrontPage
 * and notifies the "updateMessage" bus. A false result, or one of two known error texts, opens a
 * dialog instead.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog

class HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorClosure<T> : Observer<T> {

    /**
     * Every UI call goes through this fragment: toasts, its context for dialogs, and oneFrontPage.
     */
    val fragment: homeZpFragment

    constructor(fragment: homeZpFragment, owner: homeZpFragment) {
        this.fragment = fragment
    }

    override fun onChanged(it: T) {

        // This when has no else branch, so any value that is not one of the three VmState cases is
        // ignored.
        when (it) {
            is VmState.Loading -> {

            }
            is VmState.Success<*> -> {
                // The fragment's context must be a myBaseActivity. The cast throws if the context
                // is null or is another type.
                val data = it.data
                (fragment.context as myBaseActivity).dismissLoadingDialog()

                if (data != null) {
                    // A non-null result that is not a Boolean does nothing here, but the loading
                    // dialog has already been closed.
                    if (data is Boolean) {
                        if (data) {
                            fragment.showToast("接单成功")
                            fragment.oneFrontPage()
                            //发送广播更新"消息"状态
                            ElegantBus.getDefault("updateMessage")
                                .post("更新信息")

                        } else {

                            // A false result opens an hyDialog, and its callback runs
                            // HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorLambda1x1 for
                            // this fragment.
                            hyDialog(fragment.mContext) {
                                HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorLambda1x1(fragment).invoke()
                            }.show()
                        }
                    }

                }

            }
            is VmState.Error -> {
                var error = it.error.errorMsg
                (fragment.context as myBaseActivity).dismissLoadingDialog()

                // The branch is chosen by exact string equality, so a message that differs by even
                // one character falls through to the plain toast.
                when (error) {
                    "请先实名认证，或等待审核通过！" -> {
                        // requireContext throws if the fragment is no longer attached when the
                        // error arrives.
                        goRealNameDialog(
                            fragment.requireContext(),
                            HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorLambda1x2(fragment)
                        ).showDialog()
                    }
                    "您不是会员不能接单,请先开通会员" -> {
                        hyDialog(fragment.mContext) {
                            HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorLambda1x3(fragment).invoke()
                        }.show()

                    }
                    else -> {
                        // Any other error text is shown unchanged as a toast.
                        fragment.showToast(error.toString())

                    }
                }


            }
        }
    }
}
