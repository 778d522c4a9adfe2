/*
 * Observer that ties VmState changes to the activity's loading dialog. Loading shows the dialog,
 * while success and error dismiss it and then call onComplete. Success hands its data to onSuccess
 * before the dialog is dismissed. Error logs the message and toasts it when it is non-empty.
 */
package com.zensatra.base.ext

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.state.VmState

/**
VmObserver 默认回调
 */
class MvvmExtVmObserverLoadingInlinedObserveClosure3<T>(
        private val activity: BaseActivity,
        private val onSuccess: (data: Any?) -> Unit,
        private val onComplete: () -> Unit
) : Observer<T> {

    override fun onChanged(vmState: T) {
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                onSuccess(vmState.data)
                activity.dismissLoadingDialog()
                onComplete()
            }
            is VmState.Error -> {
                // The message is logged at verbose level even when it is empty.
                LogUtils.v("xxx",vmState.error.errorMsg)
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
                onComplete()
            }
        }
    }

}
