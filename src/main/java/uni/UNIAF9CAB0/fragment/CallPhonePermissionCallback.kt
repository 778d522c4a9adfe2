/*
 * Receives the result of the CALL_PHONE request started by CallPhonePermissionOk. On a full grant
 * it dials the fragment's stored number. On denial it shows a toast and records the denial under
 * key 4. If the system will no longer ask, it also shows a dialog that leads to the permission
 * page through OnDeniedDialogClick.
 */
package uni.UNIAF9CAB0.fragment

import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

/**
 * 申请权限的回调
 * */
class CallPhonePermissionCallback(val ok: CallPhonePermissionOk): OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A partial grant does nothing, so the call is placed only when every requested permission
        // is granted.
        if (allGranted) {
            ok.click.qz.run {
                callPhone(customPhone)
            }
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        ok.click.qz.showToast("请打开电话权限")
        // WoFragmentQzInitListenerClosure13 reads the same key 4 through isRequestPermission, so
        // this record decides which dialog the next tap shows.
        PermissionManagerCallUtils.setDenyCallPermission(4)
        if (doNotAskAgain) {
            MessageDialog.build()
                .setTitle("电话权限")
                .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                .setCancelable(false)
                .setOkButton("去打开", OnDeniedDialogClick(this, permissions))
                .show()
        }
    }
}
