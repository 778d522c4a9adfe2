package com.zensatra.base.state

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast

/**
 * 默认观察者（不显示加载框）：Success 回调 success(数据, 提示)，Error 提示错误
 */
class VmObserverDefault<T> : Observer<VmState<T>?> {

    var success: (data: T, msg: String) -> Unit = { _, _ -> }

    override fun onChanged(vmState: VmState<T>?) {
        when (vmState) {
            is VmState.Success -> {
                success(vmState.data, "")
            }
            is VmState.Error -> {
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
            }
            else -> {
            }
        }
    }
}
