package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeCustomFunctionModel

//首页功能模块
class HomeZpNewFragmentInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeZpNewFragment,
    private val owner: homeZpNewFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                (t.data as HomeCustomFunctionModel?)?.let {
                    owner.mModuleList.clear()
                    owner.mModuleList.addAll(it.functionUserList)
                    owner.mModuleAdapter.setList(owner.mModuleList)
                }
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).finishRefresh()
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).finishRefresh()
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
