/*
 * Starts the add-user flow by asking XXPermissions for READ_CONTACTS through
 * PermissionInterceptor. The ContactPermissionCallback it creates keeps this object, so later
 * steps can reach pushWork and dialog.
 */
package uni.UNIAF9CAB0.activity.pushWork

import com.hjq.permissions.XXPermissions
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.view.pullAddUserDialog

internal class PushWorkActivityNewAddUsereClosure(
    val pushWork: PushWorkActivityNew,
    val dialog: pullAddUserDialog
) : () -> Unit {
    override fun invoke() {
        XXPermissions.with(pushWork)
            .permission("android.permission.READ_CONTACTS")
            .interceptor(PermissionInterceptor())
            .request(ContactPermissionCallback(this))
    }
}
