/*
 * Handles the VmState of a complaint submission on the accept-order screen. Loading opens the
 * loading dialog. Success shows a toast, reloads the list from page 1 and closes the complaint
 * dialog. Error shows any non-empty message. Success and Error both close the loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer

import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class AcceptOrderFragmentInitViewInlinedVmObserverLoadingClosure2<T>(private val fragment: BaseFragment, val owner: AcceptOrderFragment) :
    Observer<T> {

    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                //弹框提示
                owner.showToast("申诉提交成功")

                owner.collectModel.pageNum = 1
                owner.getData()

                // The ?. skips the dismiss when the owner holds no complaint dialog.
                owner.complainOrderDialog?.dismiss()

                fragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                if (state.error.errorMsg != "")
                    showToast(state.error.errorMsg)

                fragment.dismissLoadingDialog()
            }
        }
    }
}
