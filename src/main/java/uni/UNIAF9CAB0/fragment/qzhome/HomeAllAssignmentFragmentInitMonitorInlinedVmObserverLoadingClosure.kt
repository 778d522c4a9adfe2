/*
 * Observes VmState values for a phone-call request and keeps the fragment's loading dialog in
 * step. Loading shows the dialog, and Success or Error hides it. On Success, a map payload's
 * "phoneNox" entry is dialled with PhoneUtils.call. Any other Success data only closes the dialog.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

/**
 * 拨打电话操作状态监听
 */
class HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure<T>(private val fragment: BaseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            // 数据正在加载中
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            /// 数据获取成功
            is VmState.Success<*> -> {
                // Gson turns untyped JSON objects into LinkedTreeMap, so only a map-shaped payload
                // leads to a call.
                if (t.data is LinkedTreeMap<*, *>) {    // 拨打电话
                    val phone = t.data as LinkedTreeMap<*, *>
                    // The entry is turned into a string with toString whatever its JSON type.
                    val phoneStr = phone["phoneNox"].toString()
                    PhoneUtils.call(phoneStr)
                }
                fragment.dismissLoadingDialog()
            }
            // 数据获取错误
            is VmState.Error -> {
                // An empty error message skips the toast, but the dialog is still dismissed.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
