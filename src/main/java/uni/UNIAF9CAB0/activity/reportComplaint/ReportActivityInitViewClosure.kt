/*
 * Opens a multi-image gallery picker for the report screen, but only once camera and
 * external-storage permission are held. When both are already granted, the picker starts at once.
 * Otherwise a confirmation dialog appears, and only its OK button starts the runtime request
 * through XXPermissions with PermissionInterceptor. A grant leads to the same picker. A denial
 * shows a second, non-cancelable dialog whose button is handled by
 * ReportActivityInitViewOnDeniedClosure1x1x1x1. The chosen images come back to the activity under
 * PictureConfig.CHOOSE_REQUEST.
 */
package uni.UNIAF9CAB0.activity.reportComplaint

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

internal class ReportActivityInitViewClosure(private val activity: ReportActivity) : () -> Unit {
    override fun invoke() {
        // Both permissions are checked as one list, so isGranted is true only when each of them is
        // held.
        val mList = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        if (XXPermissions.isGranted(activity, mList)) {
            // Picks images only, with cropping and compression, up to 9 in multiple mode. The
            // adapter's current data is handed in as the existing selection, and null is passed
            // when the adapter is null.
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(activity.adapter?.data)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }else {
            MessageDialog
                .build()
                .setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton("确认", OnDialogButtonClickListener { baseDialog, _ ->
                    baseDialog.dismiss()
                    // Runs only after the user confirms; the Cancel button just closes the prompt
                    // and no permission is requested.
                    XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .interceptor(PermissionInterceptor())
                        .request(object : OnPermissionCallback {
                            override fun  onGranted(
                                permissions: MutableList<String>,
                                all: Boolean
                            ) {
                                // Opens the same picker configuration as the already-granted path,
                                // so a change to one must be copied to the other.
                                PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isEnableCrop(true)
                                    .maxSelectNum(9)
                                    .isCompress(true)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .selectionData(activity.adapter?.data)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                            }

                            override fun  onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                // The activity and the permissions reported as denied are passed
                                // into the button handler of this follow-up dialog.
                                MessageDialog.build()
                                    .setTitle("相机权限和储存权限")
                                    .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                    .setCancelable(false)
                                    .setOkButton(
                                        "去打开",
                                        ReportActivityInitViewOnDeniedClosure1x1x1x1<MessageDialog>(activity, permissions)
                                    )
                                    .show()
                            }
                        })
                    false
                }).setCancelButton("取消")
                .show()
        }
    }
}
