package uni.UNIAF9CAB0.activity.resume

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.view.positionButtonPopupView

//行业/职位列表：生成选择弹窗
class ResumeWorkActivityInitViewInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: resumeWorkActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        if (vmState is VmState.Loading) {
            baseActivity.showLoadingDialog()
        } else if (vmState is VmState.Success) {
            val list = vmState.data as List<positionModel>?
            if (list != null && activity.mPopupView == null) {
                activity.mPopupView = XPopup.Builder(activity).asCustom(
                    positionButtonPopupView(activity, list) { data, leftName ->
                        activity.model.job_industry = leftName
                        activity.model.job_position = data.label
                        activity.findViewById<TextView>(R.id.user_industry).text = "$leftName-${data.label}"
                    }
                ) as positionButtonPopupView
            }
            baseActivity.dismissLoadingDialog()
        } else if (vmState is VmState.Error) {
            if (vmState.error.errorMsg != "")
                showToast(vmState.error.errorMsg)
            baseActivity.dismissLoadingDialog()
        }
    }
}
