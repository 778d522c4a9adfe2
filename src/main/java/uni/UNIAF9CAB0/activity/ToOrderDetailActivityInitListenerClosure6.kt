/*
 * Handles a tap on the phone button of ToOrderDetailActivity. IsCardQzVipNameMember.isUserRealName
 * receives the activity, the string "5" and recruitId, and the whole permission flow below runs
 * inside the callback passed to it. If CALL_PHONE is already granted, the activity dials userPhone
 * at once. Otherwise PermissionManagerCallUtils.isRequestPermission(4) chooses between two
 * dialogs: one explains the permission and then requests it through XXPermissions, the other only
 * opens the app's permission settings. Every path that dials passes the same follow-up,
 * viewModel.aliAxg(userPhone), to callPhone2.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

// 电话点击处理类
class ToOrderDetailActivityInitListenerClosure6(private val activity: ToOrderDetailActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        IsCardQzVipNameMember.isUserRealName(activity, "5", activity.recruitId) {
            // Single-entry list used by the isGranted check and by the settings shortcut in the
            // else branch.
            val permissions = listOf("android.permission.CALL_PHONE")

            if (!XXPermissions.isGranted(activity, permissions)) {
                // When this returns true, the user is asked in the app first. When it returns
                // false, no request is made and the user is sent straight to settings.
                if (PermissionManagerCallUtils.isRequestPermission(4)) {
                    MessageDialog.build()
                        .setTitle("电话权限")
                        .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                        .setOkButton(
                            "确定",
                            object : OnDialogButtonClickListener<MessageDialog> {
                                // The permission is requested only after the user confirms the
                                // explanation, and PermissionInterceptor is attached to that
                                // request.
                                override fun onClick(dialog: MessageDialog, v: View): Boolean {
                                    XXPermissions.with(activity)
                                        .permission("android.permission.CALL_PHONE")
                                        .interceptor(PermissionInterceptor())
                                        .request(object : OnPermissionCallback {
                                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                                // Dials only when every requested permission was
                                                // granted; a partial grant does nothing here.
                                                if (allGranted) {
                                                    activity.callPhone2(activity.userPhone) {
                                                        activity.viewModel.aliAxg(activity.userPhone)
                                                    }
                                                }
                                            }

                                            // A denial always shows a toast and records the denial
                                            // with the same argument 4 used by
                                            // isRequestPermission, before any settings dialog is
                                            // considered.
                                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                                showToast("请打开电话权限")
                                                PermissionManagerCallUtils.setDenyCallPermission(4)
                                                // doNotAskAgain means the system will no longer show
                                                // its own prompt, so only the settings page can
                                                // restore the permission.
                                                if (doNotAskAgain) {
                                                    MessageDialog.build()
                                                        .setTitle("电话权限")
                                                        .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                                        .setCancelable(false)
                                                        .setOkButton("去打开", object : OnDialogButtonClickListener<MessageDialog> {
                                                            override fun onClick(dialog: MessageDialog, v: View): Boolean {
                                                                // Here permissions is the denied list handed to
                                                                // onDenied, which shadows the outer list.
                                                                XXPermissions.startPermissionActivity(
                                                                    activity.mContext as Activity,
                                                                    permissions
                                                                )
                                                                // Returning false lets DialogX close the dialog
                                                                // after the click; returning true would keep it
                                                                // open.
                                                                return false
                                                            }
                                                        })
                                                        .show()
                                                }
                                            }
                                        })
                                    // The dialog closes right away, and the permission result
                                    // arrives later through the callback.
                                    return false
                                }
                            })
                        .setCancelButton(
                            "取消",
                            object : OnDialogButtonClickListener<MessageDialog> {
                                // Cancel makes no request, so no call is placed.
                                override fun onClick(dialog: MessageDialog, v: View): Boolean = false
                            })
                        .show()
                } else {
                    // The dialog cannot be cancelled and has only one button, so the user can
                    // leave it only by going to the app's permission settings.
                    MessageDialog.build()
                        .setTitle("电话权限")
                        .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                        .setCancelable(false)
                        .setOkButton(
                            "去打开",
                            object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(dialog: MessageDialog, v: View): Boolean {
                                    // 直接跳转到应用权限界面
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                    return false
                                }
                            })
                        .show()
                }
            } else {
                // The permission is already granted, so the phone is dialled directly with the
                // same follow-up as the granted callback.
                activity.callPhone2(activity.userPhone) {
                    activity.viewModel.aliAxg(activity.userPhone)
                }
            }
        }
    }
}
