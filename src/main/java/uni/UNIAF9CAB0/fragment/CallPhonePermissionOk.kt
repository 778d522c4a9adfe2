/*
 * Ok-button listener of the first permission prompt. It requests CALL_PHONE for the fragment and
 * passes itself to CallPhonePermissionCallback, which reaches the fragment through ok.click.qz.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.utils.PermissionInterceptor

class CallPhonePermissionOk(val click: WoFragmentQzInitListenerClosure13): OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        XXPermissions.with(click.qz).permission("android.permission.CALL_PHONE").interceptor(PermissionInterceptor()).interceptor(PermissionInterceptor()).request(
            CallPhonePermissionCallback(this))
        // The request runs on its own, so the prompt closes right away.
        return false
    }
}
