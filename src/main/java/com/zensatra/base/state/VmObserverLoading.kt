package com.zensatra.base.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast

/**
 * 带加载框的观察者：Loading 显示加载框，Success 回调数据（可能为 null），Error 提示错误
 * @param owner 观察所在的生命周期持有者（页面本身）
 */
class VmObserverLoading<T>(
    private val activity: BaseActivity,
    val owner: LifecycleOwner,
    private val onSuccess: (T?) -> Unit
) : Observer<VmState<T>?> {

    override fun onChanged(vmState: VmState<T>?) {
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                onSuccess(vmState.data)
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }
            null -> {
            }
        }
    }
}
