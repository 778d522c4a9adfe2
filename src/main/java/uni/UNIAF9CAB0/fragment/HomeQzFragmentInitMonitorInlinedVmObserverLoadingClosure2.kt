package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.activity.activityHintDialog
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel

//兑换记录
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val model = value.data as exchangeRecordModel?
                activityHintDialog(fragment.mContext, fragment.mContent, model?.records?.list ?: arrayListOf()).show()
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
