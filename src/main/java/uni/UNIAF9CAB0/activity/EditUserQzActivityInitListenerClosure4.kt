/*
 * Click handler for image upload in editUserQzActivity. When camera and storage-management
 * permission are both held, it opens the gallery picker at once. Otherwise it first shows a dialog
 * explaining why. Confirming that dialog runs CameraPermissionDialogClick and then
 * CameraPermissionCallback, which ends in the same picker launch.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine

internal class EditUserQzActivityInitListenerClosure4(val activity: editUserQzActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val possionlist = listOf<String>(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
        // 判断有没有危险权限
        if (!XXPermissions.isGranted(activity, possionlist)) {
            MessageDialog.build()
                .setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton("确认", CameraPermissionDialogClick<MessageDialog>(this))
                .setCancelButton("取消")
                .show()
        } else {
            // Single selection (mode 1), with crop and compression on. The chosen image comes back
            // to the activity's result handling under request code 188.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true).isCompress(true)
                .hideBottomControls(false).selectionMode(1).imageEngine(
                    GlideEngine.createGlideEngine()
                ).forResult(188)
        }
    }
}
