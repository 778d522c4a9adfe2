/*
 * Click handler that calls outer.customPhone once the CALL_PHONE permission is in place. If the
 * permission is already granted it calls at once. Otherwise
 * PermissionManagerCallUtils.isRequestPermission(4) chooses between two dialogs: one explains the
 * permission and runs an XXPermissions request, and the other sends the user straight to the
 * permission settings page. A denial is recorded through setDenyCallPermission with the same code
 * 4 that the check reads.
 */
package uni.UNIAF9CAB0.fragment

import android.Manifest
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

internal class WoFragmentZp2InitListenerClosure17(private val outer: woFragmentZp2) : (View) -> Unit {
    override fun invoke(it: View) {
        val permissions = listOf(Manifest.permission.CALL_PHONE)
        // Checked on every click, because the permission can change in system settings between
        // clicks.
        if (XXPermissions.isGranted(outer.mContext, permissions)) {
            outer.callPhone(outer.customPhone)
        } else {
            val isRequestPermission =
                PermissionManagerCallUtils.isRequestPermission(4)
            if (isRequestPermission) {
                MessageDialog.build()
                    .setTitle("电话权限").setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                    .setOkButton("确定", OnDialogButtonClickListener<MessageDialog> { _, _ ->
                        XXPermissions.with(outer)
                            .permission(Manifest.permission.CALL_PHONE) //设置权限请求拦截器（局部设置）
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // Only one permission is requested, so all is true when
                                    // CALL_PHONE was granted; if all is false, no call is placed.
                                    if (all) {
                                        outer.callPhone(outer.customPhone)
                                    }
                                }

                                // Inside this callback, permissions is the parameter holding the
                                // denied list. It shadows the outer list, and the settings page
                                // below is opened with it.
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    outer.showToast("请打开电话权限")
                                    PermissionManagerCallUtils.setDenyCallPermission(4)
                                    // never means the system will no longer show its own prompt,
                                    // so the app's settings page is the only path left.
                                    if (never) {
                                        MessageDialog.build()
                                            .setTitle("电话权限")
                                            .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                            .setCancelable(false)
                                            .setOkButton(
                                                "去打开",
                                                OnDialogButtonClickListener<MessageDialog> { _, _ ->
                                                    XXPermissions.startPermissionActivity(outer.mContext, permissions)
                                                    false
                                                })
                                            .show()
                                    }
                                }
                            })
                        // Returning false lets DialogX close the dialog after the click; the
                        // request callbacks run later.
                        false
                    })
                    .setCancelButton("取消", OnDialogButtonClickListener<MessageDialog> { _, _ -> false })
                    .show()
            } else {
                // When the check says not to ask again, this dialog cannot be cancelled and offers
                // only the settings page. It opens that page from outer itself rather than from
                // mContext.
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton(
                        "去打开",
                        OnDialogButtonClickListener<MessageDialog> { _, _ ->
                            XXPermissions.startPermissionActivity(outer, permissions)
                            false
                        }
                    )
                    .show()
            }
        }
    }

}
