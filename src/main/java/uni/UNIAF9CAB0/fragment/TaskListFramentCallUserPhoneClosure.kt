/*
 * Handles a dialog button press by requesting CALL_PHONE through XXPermissions with
 * PermissionInterceptor. Only when every requested permission is granted does it show a second
 * confirmation dialog, whose OK button hands userPhone to the fragment's viewModel.aliAxg. On
 * denial it always shows a toast and records the denial through PermissionManagerCallUtils. When
 * the system will no longer prompt, it also opens a dialog that sends the user to the permission
 * settings page.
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

/**
 * userPhone is passed to aliAxg as given; nothing here checks it, so an empty string still reaches
 * the view model.
 */
class TaskListFramentCallUserPhoneClosure(private val fragment: taskListFrament, val userPhone: String) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        XXPermissions.with(fragment)
            .permission(Manifest.permission.CALL_PHONE)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant (allGranted false) does nothing: no dialog is shown and no
                    // call is made.
                    if (allGranted){
                        MessageDialog.build()
                            .setTitle("是否拨打电话？")
                            .setMessage("")
                            .setOkButton("确认", object :OnDialogButtonClickListener<MessageDialog>{
                                override fun onClick(baseDialog: MessageDialog, v: View?): Boolean {
                                    baseDialog.dismiss()//关闭
                                    // The confirmation dialog is dismissed before the view model
                                    // is called, so it is already gone while aliAxg runs.
                                    fragment.viewModel.aliAxg(userPhone)
                                    return false
                                }

                            })
                            .setCancelButton("取消")
                            .show()
                    }

                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {

                    showToast("请打开电话权限")
                    // The fixed code 4 is recorded on every refusal, before the doNotAskAgain
                    // check, so both ordinary and permanent denials are stored.
                    PermissionManagerCallUtils.setDenyCallPermission(4)

                    // With doNotAskAgain true the system prompt will not appear again, so the
                    // settings page is the only route left. The dialog is not cancelable and has
                    // only the OK button, so the user must tap it to close it.
                    if (doNotAskAgain) {
                        MessageDialog.build()
                            .setTitle("电话权限")
                            .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                            .setCancelable(false)
                            .setOkButton("去打开", object :
                                OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(
                                    baseDialog: MessageDialog,
                                    v: View
                                ): Boolean {
                                    // Opens the settings page for exactly the permissions reported
                                    // as denied in this callback.
                                    XXPermissions.startPermissionActivity(
                                        fragment.mContext,permissions
                                    )
                                    return false
                                }

                            }
                            )
                            .show()
                    }
                }

            })
        // Returns as soon as the request is started, before the asynchronous permission result
        // arrives.
        return false
    }
}
