/*
 * Behaves the same as the previous observer. Loading shows the dialog. Success sets mPage to 1 and
 * calls requestData so the list is fetched afresh from the start. Error toasts a non-empty
 * message. The dialog closes after Success or Error.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

/**
 * 成功后重新加载列表的状态监听
 */
class HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure4<T>(private val fragment: BaseFragment, private val homeFragment: HomeAllAssignmentFragment) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            // 数据正在加载中
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }

            /// 数据获取成功
            is VmState.Success<*> -> {
                // mPage is reset before the request, so the reply is handled as page 1 and
                // replaces the shown list.
                homeFragment.mPage = 1
                homeFragment.requestData()
                fragment.dismissLoadingDialog()
            }

            // 数据获取错误
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }

            else -> {}
        }
    }
}
