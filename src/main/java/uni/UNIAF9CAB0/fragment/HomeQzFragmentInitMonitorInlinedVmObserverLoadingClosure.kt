/*
 * Tracks a content request with a loading dialog. A String result is stored as fragment.mContent
 * and then triggers the exchange-record request for fragment.ruleId, while errors with a message
 * are toasted.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

/**
 * 内容加载状态监听
 */
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (val it = value as VmState<*>) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success -> {
                // The loading dialog is dismissed for any success. Non-String or null data leaves
                // mContent unchanged.
                it.data.let { data ->
                    if (data is String) {
                        fragment.mContent = data
                        LogUtils.v("xxx", fragment.ruleId)
                        // The exchange-record fetch is chained here, so it starts only after the
                        // content has loaded.
                        fragment.viewModel.getExchangeRecord(fragment.ruleId)
                    }
                    baseFragment.dismissLoadingDialog()
                }
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
