package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState


//收藏与取消收藏
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure12<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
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
