/*
 * Receives the result of the camera and storage permission request that
 * RequestPermissionClickListener starts. On a grant it opens the image picker with the same
 * settings as the direct path. On a denial it shows a dialog that cannot be cancelled, whose only
 * button leads to PermissionSettingsClickListener and the system permission page.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine

internal class ImagePermissionCallback(val outer: RequestPermissionClickListener) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // Picks up to nine images, with cropping and compression, and sends the result back to the
        // activity under request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector
            .create((outer.outer.activity as Activity?))
            .openGallery(PictureMimeType.ofImage()).isEnableCrop(true)
            .maxSelectNum(9)
            .isCompress(true)
            .selectionMode(PictureConfig.MULTIPLE)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        MessageDialog.build().setTitle("相机权限和储存权限").setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能").setCancelable(false).setOkButton("去打开", PermissionSettingsClickListener(this, permissions)).show()
    }
}
