package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ShareLinkModel

//领取活动1，成功后弹出分享
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure5<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                (value.data as ShareLinkModel?)?.let {
                    fragment.applyId = it.applyId
                    fragment.h5Link = it.h5Link
                    fragment.appletsLink = it.appletsLink
                    fragment.shareCopy = it.shareCopy
                }
                fragment.checkNewWelfareDialog()
                fragment.shareMenuDialog()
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
