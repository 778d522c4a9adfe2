/*
 * Starts image picking when invoked as a Function0. If CAMERA and MANAGE_EXTERNAL_STORAGE are
 * already granted, it opens the PictureSelector gallery at once. Otherwise it first shows a
 * confirmation dialog, and confirming requests both permissions through XXPermissions with a
 * PermissionInterceptor. A grant opens the same gallery; a denial shows a dialog that cannot be
 * cancelled, whose button opens the system permission page for the denied permissions. Both
 * gallery calls use identical settings: images only, cropping, compression and multiple selection
 * of up to 9. The result comes back to editSkillActivity under PictureConfig.CHOOSE_REQUEST, so
 * that activity's result handling must process it.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine
import uni.UNIAF9CAB0.utils.PermissionInterceptor

class EditSkillActivityCopyInitViewClosure(private val editSkillActivity: editSkillActivityCopy): Function0<Unit> {
    override fun invoke() {
        val per = listOf(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The list form of isGranted is true only when every listed permission is granted, so
        // missing just one leads to the prompt.
        val isPer = XXPermissions.isGranted(editSkillActivity, per)
        if (!isPer) {
            MessageDialog.build().setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                    baseDialog.dismiss()
                    XXPermissions.with(editSkillActivity)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .interceptor(PermissionInterceptor())
                        .request(object : OnPermissionCallback {

                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                // This builder duplicates the one in the else branch, so any
                                // change to the picker settings has to be made in both places.
                                PictureSelector.create(editSkillActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isEnableCrop(true)
                                    .maxSelectNum(9)
                                    .isCompress(true)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .selectionData(editSkillActivity.gridAdapter?.data)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                            }

                            // permissions holds the denied entries, and the settings button opens
                            // the system page for exactly those.
                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                MessageDialog.build()
                                    .setTitle("相机权限和储存权限")
                                    .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                    .setCancelable(false)
                                    .setOkButton(
                                        "去打开",
                                        OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                                            XXPermissions.startPermissionActivity(
                                                editSkillActivity, permissions
                                            )
                                            false
                                        })
                                    .show()
                            }
                        })
                    false
                })
                .setCancelButton("取消")
                .show()

        } else {
            PictureSelector.create(editSkillActivity)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(editSkillActivity.gridAdapter?.data)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }
}
