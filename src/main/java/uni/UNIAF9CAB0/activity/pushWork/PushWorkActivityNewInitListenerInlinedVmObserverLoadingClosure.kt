/*
 * Observes the publish request. Success shows a fixed toast, opens PushWxInviteWorkerActivity with
 * the returned taskId as the "taskId" extra, and finishes the publishing screen. An error toasts a
 * non-empty message, and both paths dismiss the loading dialog.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.PushSuccessResponseModel

class PushWorkActivityNewInitListenerInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pushWork: PushWorkActivityNew
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                val data = t.data as PushSuccessResponseModel?
                showToast("发布成功")
                // A null response still launches the next screen, with a null taskId extra.
                val pairs = arrayOf<Pair<String, Any?>>("taskId" to data?.taskId)
                pushWork.startActivity(
                    Intent(pushWork, PushWxInviteWorkerActivity::class.java).putExtras(*pairs)
                )
                // Called after startActivity, so the publishing screen closes once the invite
                // screen has been launched.
                pushWork.finish()
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
