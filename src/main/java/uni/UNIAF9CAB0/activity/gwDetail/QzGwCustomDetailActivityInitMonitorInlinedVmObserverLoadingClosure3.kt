/*
 * Observes the state of a resume delivery. Loading shows the loading dialog. Success confirms with
 * a toast, requests the recruit detail again and calls updateHomeSingleData. Error toasts a
 * non-empty message, and both end states dismiss the loading dialog.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class QzGwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(private val baseActivity: BaseActivity, private val detailActivity: QzGwCustomDetailActivity) : Observer<T> {

    override fun onChanged(it: T) {
        // The when has no else branch, so any state other than these three is ignored.
        when (it) {
            // 加载中
            is VmState.Loading -> baseActivity.showLoadingDialog()

            //成功
            is VmState.Success<*> -> {
                showToast("投递简历成功")
                detailActivity.viewModel.homeRecruitDetail(detailActivity.recruitId)
                detailActivity.updateHomeSingleData()
                baseActivity.dismissLoadingDialog()
            }
            //失败
            is VmState.Error ->{
                if(it.error.errorMsg != ""){
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
