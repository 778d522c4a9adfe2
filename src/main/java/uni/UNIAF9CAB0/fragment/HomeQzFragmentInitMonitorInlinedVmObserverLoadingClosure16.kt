package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import android.content.Intent
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.activity.resume.resumeListActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity

//有简历进简历列表，否则去填写
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure16<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val activity = fragment.activity
                if (value.data == 1.0) {
                    activity?.startActivity(Intent(activity, resumeListActivity::class.java).putExtras())
                } else {
                    activity?.startActivity(Intent(activity, resumeUserActivity::class.java).putExtras("source" to 1))
                }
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
