/*
 * Observer that drives the fragment's loading dialog from VmState changes. Loading shows the
 * dialog. Success calls onSuccess with the data, dismisses the dialog, then runs onComplete. Error
 * toasts a non-empty message, dismisses the dialog, then runs onComplete.
 */
package com.zensatra.base.ext

import androidx.lifecycle.Observer
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

/**
VmObserver 默认回调
 */
class MvvmExtVmObserverLoadingInlinedObserveClosure6<T>(
        private val fragment: BaseFragment,
        private val onSuccess: (data: Any?) -> Unit,
        private val onComplete: () -> Unit
) : Observer<T> {

    override fun onChanged(vmState: T) {
        when (vmState) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                onSuccess(vmState.data)
                fragment.dismissLoadingDialog()
                onComplete()
            }
            is VmState.Error -> {
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
                // The dialog is dismissed whether or not a toast was shown.
                fragment.dismissLoadingDialog()
                onComplete()
            }
        }
    }

}
