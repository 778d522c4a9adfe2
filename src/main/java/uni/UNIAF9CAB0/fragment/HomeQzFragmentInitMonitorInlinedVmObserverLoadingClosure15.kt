package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.pullEnterNewActivity
import uni.UNIAF9CAB0.activity.pullPayPriceActivity

//判断是否可加入团队
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure15<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = value.data
                if (data != null) {
                    if (data.toString() == "1.0") {
                        fragment.startActivity<pullPayPriceActivity>()
                    } else {
                        fragment.startActivity<pullEnterNewActivity>()
                    }
                }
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
