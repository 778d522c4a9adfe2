package uni.UNIAF9CAB0.fragment

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.scanActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PermissionInterceptor

//扫码（需登录、相机权限）
internal class HomeZpNewFragmentInitListenerClosure7(private val owner: homeZpNewFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!app.isLogin()) {
            owner.startActivity<loginActivity>()
            return
        }
        XXPermissions.with(owner)
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) owner.startActivity<scanActivity>()
                }
            })
    }
}
