package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class ZpLeftFragmentInitListenerInlinedVmObserverLoadingClosure3<T : Any>(
    private val baseFragment: BaseFragment,
    private val fragment: zpLeftFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Success<*> -> {
                showToast("下架成功")
                fragment.partListModel.pageNum = 1
                fragment.requestData()
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
