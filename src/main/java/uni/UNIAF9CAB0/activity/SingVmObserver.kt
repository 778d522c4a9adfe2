/*
 * Handles the check-in request's state changes. Loading shows a dialog. Success toasts a message,
 * marks the day entry at host.mDay as done and redraws that row. It then re-fetches status through
 * initData and hides the dialog. An error shows any non-empty message.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class SingVmObserver<T>(
    private val activity: BaseActivity,
    private val host: singActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                state.data?.also { }
                showToast("签到成功")
                // mDay is used here as a zero-based index, while the status handler treats it as a
                // count of completed days. With mDay = 2, the status handler marks mist[0] and
                // mist[1], and this line marks mist[2], the third day. Any mDay of 7 or more is
                // past the seven entries and throws.
                host.mist[host.mDay].isOk =true

                host.adapter.notifyItemChanged(host.mDay)
                // This calls viewModel.goIsSing again, so the status observer re-applies mSing,
                // mDay and the button state.
                host.initData()
                activity.dismissLoadingDialog()

            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            else -> {

            }
        }
    }

    }
