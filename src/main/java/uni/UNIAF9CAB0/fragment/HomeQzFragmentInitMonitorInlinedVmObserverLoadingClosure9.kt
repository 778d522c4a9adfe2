/*
 * Handles the result of a home-page type query. Success records the is_qz_home_launch flag in
 * SPUtils. It then shows the fragment's dialog when the payload is a Gson LinkedTreeMap whose
 * three type flags are all zero. Loading and Error drive the loading dialog and the error toast in
 * the same way as the fragment's other observers.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure9<T>(
    private val baseFragment: BaseFragment,
    private val owner: homeQzFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()

            is VmState.Success<*> -> {
                // The flag is written before the payload is checked, so it is set on every
                // Success, even one with null data.
                SPUtils.getInstance().put("is_qz_home_launch", true)
                t.data?.let {
                    if (it is LinkedTreeMap<*, *>) {
                        // Gson parses numbers in an untyped map as Double, so 0 becomes "0.0" when
                        // stringified. A missing key becomes "null" and fails the check.
                        if ("${it["fullTimeType"]}" == "0.0"
                            && "${it["pluralismType"]}" == "0.0"
                            && "${it["temporaryType"]}" == "0.0"
                        ) {
                            // 弹框
                            owner.dialog?.showDialog()
                        }
                    }
                }

                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
