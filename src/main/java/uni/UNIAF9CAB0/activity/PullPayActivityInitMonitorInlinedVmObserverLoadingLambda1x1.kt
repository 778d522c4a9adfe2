/*
 * Password listener for the pull payment. fullPwd calls payPull with app.payId, the entered text
 * and the activity's current type, then watches payData through a new PayPasswordObserver, which
 * it stores on host.
 */
package uni.UNIAF9CAB0.activity

import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

class PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x1(val host: PullPayActivityInitMonitorInlinedVmObserverLoadingClosure<*>): PayDialog.PasswordListener{
    override fun fullPwd(content: String) {
        host.payActivity.viewModel.payPull(app.payId, content, host.payActivity.type)
        // Removing the stored observer first keeps only one PayPasswordObserver attached, so one
        // result gives one toast and one finish.
        host.payObserver?.let { host.payActivity.viewModel.payData.removeObserver(it) }
        host.payActivity.viewModel.payData.observe(host.payActivity,
            PayPasswordObserver<VmState<*>>(host.payActivity,this).also { host.payObserver = it })
    }

    override fun forgetPwdClick() {
        host.payActivity.startActivity<eidtPayPassActivity>()
    }
}
