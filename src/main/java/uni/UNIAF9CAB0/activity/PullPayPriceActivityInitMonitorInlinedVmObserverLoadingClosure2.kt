/*
 * Reads the wallet flag from a financial information request into the owning activity's isWallet
 * field. The loading dialog opens on Loading and is dismissed on Success or Error.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.FinalManageResponseModel

/**
 * 读取财务信息中的 isWallet 状态
 */

class PullPayPriceActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity, private val owner: pullPayPriceActivity
) : Observer<T> {


    override fun onChanged(booleanVmState: T) {
        when (booleanVmState) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Nullable cast: a null payload stores 0 in isWallet, while a payload of another
                // type throws.
                val data = booleanVmState.data as FinalManageResponseModel?

                owner.isWallet = data?.isWallet() ?: 0
                baseActivity.dismissLoadingDialog()

            }
            is VmState.Error -> {
                val exception = booleanVmState
                // On error isWallet keeps its previous value; only a non-empty message is shown.
                if (exception.error.errorMsg != "") {
                    showToast(exception.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
