/*
 * Reacts to each state of a VmState stream on the accept-order screen. Loading opens the loading
 * dialog. Success posts the order id and a message on two named buses, shows a toast when isCancer
 * or isDelete is set, and reloads the list from page 1. Error shows any non-empty message. Both
 * Success and Error close the dialog. T must be a VmState or the cast throws.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer

import cody.bus.ElegantBus

import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class AcceptOrderFragmentInitViewInlinedVmObserverLoadingClosure<T>(private val fragment: BaseFragment, val owner: AcceptOrderFragment) :
    Observer<T> {

    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                //更新订单

                ElegantBus.getDefault("updateQzSingleData").post(owner.id_2)
                ElegantBus.getDefault("updateMessage").post("更新信息")

                //取消接单成功显示取消成功
                if (owner.isCancer||owner.isDelete ){
                    // isCancer is checked first, so if both flags are set only the cancel toast
                    // shows.
                    if (owner.isCancer){
                        owner.showToast("取消成功")
                    }else{
                        owner.showToast("删除成功")
                    }
                }

                // The page is reset before getData so the reload starts from the first page rather
                // than the last page loaded.
                owner.collectModel.pageNum = 1
                owner.getData()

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
