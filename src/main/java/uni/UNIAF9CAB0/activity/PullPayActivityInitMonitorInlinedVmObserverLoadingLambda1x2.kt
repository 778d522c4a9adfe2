/*
 * Security twin of the payPull listener. fullPwd calls paySecurity with app.payId, the password
 * and type, then replaces the host's paySecurityObserver on paySecurityData. forgetPwdClick opens
 * eidtPayPassActivity.
 */
package uni.UNIAF9CAB0.activity

import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

class PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x2(val host: PullPayActivityInitMonitorInlinedVmObserverLoadingClosure<*>): PayDialog.PasswordListener{
    override fun fullPwd(content: String) {
        host.payActivity.viewModel.paySecurity(app.payId, content, host.payActivity.type)
        // Detaching the previous observer stops earlier password attempts from reacting again to
        // later results.
        host.paySecurityObserver?.let { host.payActivity.viewModel.paySecurityData.removeObserver(it) }
        host.payActivity.viewModel.paySecurityData.observe(host.payActivity,
            PaySecurityObserver<VmState<*>>(host.payActivity,this).also { host.paySecurityObserver = it })
    }

    override fun forgetPwdClick() {
        host.payActivity.startActivity<eidtPayPassActivity>()
    }
}
