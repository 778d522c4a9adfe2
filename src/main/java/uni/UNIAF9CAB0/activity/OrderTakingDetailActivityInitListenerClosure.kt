/*
 * Handles a tap on the order detail screen's call action. When activity.isOpenZpMember is "1", it
 * dials activity.userPhone once the CALL_PHONE permission is granted; otherwise it shows
 * hyZpDialog, whose callback opens openUserPriceXmlActivity. If the permission is missing,
 * PermissionManagerCallUtils.isRequestPermission(4) picks the route: true leads to an explanation
 * dialog and then a runtime request through XXPermissions, false leads only to a dialog that opens
 * the system settings page. A denial is passed to setDenyCallPermission with the same argument 4.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.view.hyZpDialog

/**
 * Implemented as a (View) -> Unit so an instance can serve as a click handler; it holds the
 * activity to read its fields and call callPhone on it.
 */
internal class OrderTakingDetailActivityInitListenerClosure(private val activity: OrderTakingDetailActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        // This is an exact string comparison, so null or any value other than "1" goes to the
        // hyZpDialog branch.
        if(activity.isOpenZpMember == "1"){
            val list = listOf(Manifest.permission.CALL_PHONE)
            // If the permission is already granted, every dialog is skipped and the number is
            // dialled directly in the else branch below.
            if (!XXPermissions.isGranted(activity, list)) {
                // When this check returns false, no runtime request is made at all; the user can
                // only reach the settings page.
                if (PermissionManagerCallUtils.isRequestPermission(
                        4
                    )
                ) {
                    MessageDialog.build().setTitle(
                        "电话权限"
                    ).setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                        .setOkButton(
                            "确定"
                        ) { _, _ ->
                            XXPermissions.with(activity)
                                .permission(Permission.CALL_PHONE)
                                .interceptor(PermissionInterceptor())
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(
                                        permissions: List<String>,
                                        all: Boolean
                                    ) {
                                        // Only one permission is requested, so all is true exactly
                                        // when CALL_PHONE was granted; a partial grant does
                                        // nothing.
                                        if (all) {
                                            activity.callPhone(activity.userPhone)
                                        }
                                    }

                                    override fun onDenied(
                                        permissions: List<String>,
                                        never: Boolean
                                    ) {
                                        showToast("请打开电话权限")
                                        //记录用户拒绝，之后再请求时改为引导去设置页开启
                                        PermissionManagerCallUtils.setDenyCallPermission(
                                            4
                                        )
                                        // never marks a denial the system will no longer prompt
                                        // for, so only the settings page can grant it; the denied
                                        // list from this callback is passed on to that page.
                                        if (never) {
                                            MessageDialog.build().setTitle(
                                                "电话权限"
                                            )
                                                .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                                .setCancelable(false)
                                                .setOkButton(
                                                    "去打开"
                                                ) { _, _ ->
                                                    XXPermissions.startPermissionActivity(
                                                        activity.mContext as Activity?,
                                                        permissions
                                                    )
                                                    false
                                                }.show()
                                        }
                                    }
                                })
                            // Returning false lets DialogX close the explanation dialog once the
                            // request has been started.
                            false
                        }.setCancelButton(
                            "取消"
                        ) { _, _ -> false }.show()
                } else {
                    MessageDialog.build().setTitle("电话权限")
                        .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                        .setCancelable(false)
                        .setOkButton(
                            "去打开"
                        ) { _, _ ->
                            XXPermissions.startPermissionActivity(activity, list)
                            false
                        }.show()
                }
            } else {
                activity.callPhone(activity.userPhone)
            }
        }else{
            // The lambda runs only when hyZpDialog invokes it, and opens openUserPriceXmlActivity
            // with putExtras() called without arguments.
            hyZpDialog(activity.mContext){
                activity.startActivity(Intent(activity, openUserPriceXmlActivity::class.java).putExtras())
            }.show()
        }
    }
}
