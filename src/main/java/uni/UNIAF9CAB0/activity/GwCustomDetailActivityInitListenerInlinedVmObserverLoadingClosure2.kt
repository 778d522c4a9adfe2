package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.view.OnLineTakeDialog2

//立即接单：弹出接单确认框
class GwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val activity: GwCustomDetailActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        when (val vmState = value as VmState<*>) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success -> {
                (vmState.data as nowOrderModel?)?.let {
                    OnLineTakeDialog2(activity, activity.recruitId, it, activity.viewModel).show()
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
