package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState


//投递简历
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure13<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                showToast("投递简历成功")
                fragment.oneFrontPage()
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
