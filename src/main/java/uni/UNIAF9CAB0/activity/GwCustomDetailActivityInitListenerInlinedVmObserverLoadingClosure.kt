package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

//取消接单结果
class GwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: GwCustomDetailActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        when (val vmState = value as VmState<*>) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success -> {
                "取消成功".showToast()
                activity.viewModel.homeRecruitDetail(activity.recruitId)
                activity.updateHomeSingleData()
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
