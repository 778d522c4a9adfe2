/*
 * Observer for VmState changes. Success passes its data to onSuccess and then runs onComplete.
 * Error toasts the message if it is non-empty and then runs onComplete. Loading and any other
 * value do nothing.
 */
package com.zensatra.base.ext

import androidx.lifecycle.Observer
import com.zensatra.base.state.VmState

/**
VmObserver 默认回调
 */
class MvvmExtVmObserverDefaultInlinedObserveClosure3<T>(
        private val onSuccess: (data: Any?) -> Unit,
        private val onComplete: () -> Unit
) : Observer<T> {

    override fun onChanged(vmState: T) {
        when (vmState) {
            is VmState.Loading -> {

            }
            is VmState.Success<*> -> {
                onSuccess(vmState.data)
                onComplete()
            }
            is VmState.Error -> {
                // An empty message skips the toast but still completes.
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
                onComplete()
            }
        }
    }

}
