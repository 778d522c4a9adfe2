/*
 * Handles the image-picking action of editSkillActivity. If camera and manage-external-storage
 * permissions are both granted, it opens PictureSelector at once; otherwise it first asks through
 * a DialogX confirmation. Confirming requests both permissions through XXPermissions with a
 * PermissionInterceptor. A grant opens the same picker, and a denial shows a dialog that can send
 * the user to the system permission settings. The picker allows up to 9 cropped, compressed
 * images, preselects what owner.gridAdapter holds and returns under request code 188.
 */
package uni.UNIAF9CAB0.activity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine
import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class EditSkillActivityInitViewClosure(
    private val owner: editSkillActivity
) : () -> Unit {
    override fun invoke() {
        // isGranted checks both permissions together, so lacking either one routes through the
        // confirmation dialog.
        val permissionList =
            listOf(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
        if (!XXPermissions.isGranted(owner, permissionList)) {
            MessageDialog.build()
                .setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton(
                    "确认",
                    OnDialogButtonClickListener<MessageDialog> { baseDialog, _ ->
                        baseDialog.dismiss()
                        // The request starts only after the user confirms and the first dialog is
                        // dismissed; cancelling leaves the permissions and the picker untouched.
                        XXPermissions.with(owner)
                            .permission(Permission.CAMERA)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            // 设置权限请求拦截器（局部设置）
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // This picker chain is repeated in the else branch below, so
                                    // both copies must change together to keep the limit of 9,
                                    // cropping, compression and the request code consistent.
                                    PictureSelector.create(owner)
                                        .openGallery(PictureMimeType.ofImage())
                                        .isEnableCrop(true)
                                        .maxSelectNum(9)// 可以理解为图片的选择数量
                                        .isCompress(true)// 是否进行压缩
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .selectionData(owner.gridAdapter?.data)
                                        .forResult(188)// 结果回调onActivityResult的Code
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    // The denial dialog cannot be cancelled; its only button opens
                                    // the settings page for exactly the permissions that were
                                    // denied.
                                    MessageDialog.build()
                                        .setTitle("相机权限和储存权限")
                                        .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                        .setCancelable(false)
                                        .setOkButton(
                                            "去打开",
                                            OnDialogButtonClickListener<MessageDialog> { _, _ ->
                                                XXPermissions.startPermissionActivity(
                                                    owner,
                                                    permissions
                                                )
                                                false
                                            }
                                        )
                                        .show()
                                }
                            })
                        false
                    }
                )
                .setCancelButton("取消")
                .show()
        } else {
            PictureSelector.create(owner)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)// 可以理解为图片的选择数量
                .isCompress(true)// 是否进行压缩
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(owner.gridAdapter?.data)
                .forResult(188)// 结果回调onActivityResult的Code
        }
    }
}
