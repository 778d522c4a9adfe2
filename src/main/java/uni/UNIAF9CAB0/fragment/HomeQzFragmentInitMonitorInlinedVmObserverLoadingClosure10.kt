/*
 * Tracks a skill-detail request with a loading dialog and uses its result to decide whether to
 * show the fragment's skill-certification dialog. Non-empty error messages are toasted.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.MySkillDetailModel

/**
 * 技能认证监听
 */
class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure10<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment,
) :
    Observer<T> {
    override fun onChanged(value: T) {
        when (val it = value as VmState<*>) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success -> {
                (it.data as MySkillDetailModel?).let { data ->
                    SPUtils.getInstance().put("is_qz_home_launch", true)
                    // The preference flag above is written on every success, even when data is
                    // null, before this check runs.
                    if (data != null) {
                        // Only the exact string "2" in isAdded shows the dialog. Any other value,
                        // or a null fragment.dialog, shows nothing.
                        if (data.isAdded == "2") {
                            //拉起技能认证弹框
                            fragment.dialog?.showDialog()
                        }
                    }
                }
                baseFragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
