package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.activity.activityshareDialog
import uni.UNIAF9CAB0.view.activity.model.RrewardRecordsList
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel

//活动奖励记录
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val model = value.data as activityRecordModel?
                activityshareDialog(fragment.mContext, fragment.mList, model?.rrewardRecords?.list ?: arrayListOf<RrewardRecordsList>()).show()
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
