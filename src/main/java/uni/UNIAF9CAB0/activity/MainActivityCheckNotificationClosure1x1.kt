/*
 * Permission callback that does nothing when access is granted and shows a toast, saying
 * notifications won't arrive, when it is denied.
 */
package uni.UNIAF9CAB0.activity

import com.hjq.permissions.OnPermissionCallback
import com.zensatra.base.ext.showToast

class MainActivityCheckNotificationClosure1x1 internal constructor() : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        showToast("拒绝后接受不到通知信息")
    }
}
