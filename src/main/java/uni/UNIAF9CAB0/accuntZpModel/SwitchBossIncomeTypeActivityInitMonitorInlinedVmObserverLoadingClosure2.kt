/*
 * Reacts to the same VmState flow as the first closure, with the same behaviour. Loading shows the
 * dialog. Success toasts and then requests page 1 again through the owner. Error toasts any
 * non-empty message. Whichever of Success or Error arrives closes the dialog.
 */
package uni.UNIAF9CAB0.accuntZpModel

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

    class SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(baseActivity: BaseActivity, owner:SwitchBossIncomeTypeActivity) : Observer<T> {
        private val baseActivity = baseActivity
        private val owner = owner
        override fun onChanged(t: T) {
            when (t) {
                is VmState.Loading -> {
                    baseActivity.showLoadingDialog()
                }
                is VmState.Success<*> -> {
                    val vData = t.data

                    showToast("添加成功")
                    // Setting pageNum to 1 before requestData makes the incoming result count as a
                    // refresh rather than a load-more.
                    owner.pageNum = 1
                    owner.requestData()
                    baseActivity.dismissLoadingDialog()

                }
                is VmState.Error -> {
                    // Only a non-empty error message is shown; the dialog is closed either way.
                    if (t.error.errorMsg != "") {
                        showToast(t.error.errorMsg)
                    }
                    baseActivity.dismissLoadingDialog()
                }
            }
        }
    }
