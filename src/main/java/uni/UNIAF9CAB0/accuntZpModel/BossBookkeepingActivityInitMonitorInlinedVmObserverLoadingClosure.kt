/*
 * Reacts to each state of the save request. Loading shows the loading dialog. Success shows a
 * toast, finishes the activity with type 1 as its result and hides the dialog. Error shows the
 * error message only when it is non-empty, then hides the dialog.
 */
package uni.UNIAF9CAB0.accuntZpModel

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class BossBookkeepingActivityInitMonitorInlinedVmObserverLoadingClosure<T : Any>(
    val baseActivity: BaseActivity,
    val activity: BossBookkeepingActivity,
) :
    Observer<T> {
    override fun onChanged(value: T) {
        // Values that are none of these three states are ignored, so the dialog stays as it was.
        when (value) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                //成功。
                val data = (value as VmState.Success<Any>).data
                showToast("添加成功")
                activity.finish("type" to 1)
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    //失败
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
