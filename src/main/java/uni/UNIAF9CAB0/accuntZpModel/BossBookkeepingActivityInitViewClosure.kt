/*
 * Lets the user pick images for the jz attachment list, asking for camera and storage permission
 * first when needed. If both are already granted, the gallery opens at once. Otherwise a confirm
 * dialog leads to an XXPermissions request through PermissionInterceptor. A grant opens the
 * gallery, and a denial offers a jump to the system permission settings. Either way the picker
 * opens with the same settings and returns to the activity under request code 188, so the activity
 * must handle that code.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.view.View

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine

import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class BossBookkeepingActivityInitViewClosure(val activity: BossBookkeepingActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Both permissions are checked together, so missing either one sends the user through the
        // dialog path.
        if (!XXPermissions.isGranted(
                activity, listOf(
                    Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE
                )
            )
        ) {
            MessageDialog.build().setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton("确认", object :
                    OnDialogButtonClickListener<MessageDialog> {
                    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
                        baseDialog?.dismiss()
                        XXPermissions.with(activity)
                            .permission(
                                Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE
                            ).interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    // Opens an image-only gallery with cropping and compression
                                    // and at most 9 images. The images already in mJzAdapter are
                                    // preselected so they stay checked. If the adapter is null,
                                    // null is passed as the preselection.
                                    PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .isEnableCrop(true)
                                        .maxSelectNum(9)
                                        .isCompress(true)
                                        .selectionMode(2)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .selectionData(activity.mJzAdapter?.data)
                                        .forResult(188)
                                }

                                // On denial the picker is not opened. Instead a dialog that cannot
                                // be cancelled by back or an outside tap offers to open the app's
                                // permission settings for the denied permissions.
                                override fun onDenied(permissions: List<String>, never: Boolean) {
                                    MessageDialog.build().setTitle("相机权限和储存权限")
                                        .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                        .setCancelable(false)
                                        .setOkButton("去打开",
                                            object :
                                                OnDialogButtonClickListener<MessageDialog> {
                                                override fun onClick(
                                                    dialog: MessageDialog?,
                                                    v: View?
                                                ): Boolean {
                                                    // 跳转到应用权限系统设置页面
                                                    XXPermissions.startPermissionActivity(
                                                        activity,
                                                        permissions
                                                    )
                                                    // Returning false lets the dialog close after the
                                                    // button runs.
                                                    return false
                                                }
                                            })
                                        .show()
                                }
                            })
                        // Returning false lets DialogX close the prompt normally once the request
                        // has started.
                        return false
                    }
                }).setCancelButton("取消").show()
        } else {

            // Permissions are already held, so the picker opens with the same settings as the
            // grant callback. Both calls must be kept in step when either changes.
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(2)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(activity.mJzAdapter?.data)
                .forResult(188)
        }
    }
}
