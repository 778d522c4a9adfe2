package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

//投递简历结果
class GwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val baseActivity: BaseActivity,
    private val activity: GwCustomDetailActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                showToast("投递简历成功")
                activity.viewModel.homeRecruitDetail(activity.recruitId)
                activity.updateHomeSingleData()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
