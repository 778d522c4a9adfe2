/*
 * Handles the answer to the camera and storage permission request that CameraPermissionDialogClick
 * starts. On grant it opens the single-image gallery picker. On denial it shows a dialog that
 * cannot be cancelled, and its button passes the denied permissions to GoToSettingsClick.
 */
package uni.UNIAF9CAB0.activity

import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine

internal class CameraPermissionCallback(val outer:  CameraPermissionDialogClick<*>) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // The activity is reached through two hops, the dialog click and then the listener
        // closure. The builder matches the one in EditUserQzActivityInitListenerClosure4, request
        // code 188 included, so the activity handles the picked image the same way on either path.
        PictureSelector.create(outer.outer.activity).openGallery(PictureMimeType.ofImage())
            .isEnableCrop(true).isCompress(true)
            .hideBottomControls(false).selectionMode(1).imageEngine(
                GlideEngine.createGlideEngine()
            ).forResult(188)
    }

    /**
     * The never flag is not read, so this dialog shows on every denial.
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        MessageDialog.build()
            .setTitle("相机权限")
            .setMessage("如果将相机权限，禁止后将无法使用像册图片")
            .setCancelable(false)
            .setOkButton(
                "去打开",
                GoToSettingsClick<MessageDialog>(this,permissions))
            .show()
    }
}
