package uni.UNIAF9CAB0.activity

import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

class PullPayActivityInitMonitorInlinedVmObserverLoadingLambda1x1(val host: PullPayActivityInitMonitorInlinedVmObserverLoadingClosure<*>): PayDialog.PasswordListener{
    override fun fullPwd(content: String) {
        host.activity.viewModel.payPull(app.payId, content, host.activity.type)
        host.activity.viewModel.payData.observe(host.activity,
            PayPasswordObserver<VmState<*>>(host.activity,this))
    }

    override fun forgetPwdClick() {
        host.activity.startActivity<eidtPayPassActivity>()
    }
}
