/*
 * Observer of a VmState stream in which only the error state has a visible effect: loading and
 * success change nothing on screen.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class WoFragmentQzInitDataInlinedVmObserverDefaultClosure3<T>: Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                //这里不做网络请求 loading的弹窗处理
            }
            is VmState.Success<*> -> {
                //请求成功 状态回调的数据
                val listData = value.data
            }
            is VmState.Error -> {
                val error = value.error
                // An empty message is skipped so that no blank toast appears.
                if (error.errorMsg != "") {
                    showToast(error.errorMsg)
                }

            }
        }
    }
}
