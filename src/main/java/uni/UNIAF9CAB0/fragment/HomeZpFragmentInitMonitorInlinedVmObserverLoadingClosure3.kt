/*
 * Handles the result of an order query on the home fragment. Loading shows the loading dialog. On
 * Success the nowOrderModel picks which dialog to open, and that dialog receives the fragment's
 * recruitId, the model and the fragment's viewModel. Error toasts any non-empty message. Success
 * and Error always close the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.view.OnLineTakeDialog
import uni.UNIAF9CAB0.view.fyDialog

class HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure3<T> : Observer<T> {


    val baseFragment: BaseFragment
    val fragment: homeZpFragment

    constructor(it: BaseFragment, fragment: homeZpFragment) {
        this.baseFragment = it
        this.fragment = fragment
    }


    override fun onChanged(it: T) {

        when (it) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()

            }
            is VmState.Success<*> -> {
                // The cast throws if the payload is another type. A null model opens no dialog.
                val data = it.data as nowOrderModel?
                val context = fragment.context
                // A detached fragment has a null context, so no dialog is opened, yet the loading
                // dialog below is still closed.
                if (context != null) {

                    if (data != null) {

                        // Only an isFirst of exactly 1 opens OnLineTakeDialog. Any other value,
                        // such as 0 or 2, opens fyDialog with the same arguments.
                        if (data.isFirst == 1) {
                            OnLineTakeDialog(context, fragment.recruitId, data, fragment.viewModel)
                                .show()
                        } else {
                            fyDialog(context, fragment.recruitId, data, fragment.viewModel)
                                .show()
                        }
                    }

                }

                baseFragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                val error = it.error.errorMsg
                // An empty error message shows no toast, but the dialog is still closed.
                if (error != "") {
                    showToast(error)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }


}
