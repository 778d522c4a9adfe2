package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.view.OnLineTakeDialog
import uni.UNIAF9CAB0.view.fyDialog

//立即接单
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure11<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = value.data as nowOrderModel?
                val context = fragment.context
                if (context != null && data != null) {
                    if (data.isFirst == 1) {
                        OnLineTakeDialog(context, fragment.recruitId, data, fragment.viewModel).show()
                    } else {
                        fyDialog(context, fragment.recruitId, data, fragment.viewModel).show()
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
