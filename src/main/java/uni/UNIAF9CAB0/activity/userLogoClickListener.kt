package uni.UNIAF9CAB0.activity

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

// 头像点击：有相机与存储权限就选图（188），否则先说明再申请
internal class userLogoClickListener(val activity: editUserActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val possionlist = listOf<String>(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
        if (!XXPermissions.isGranted(activity, possionlist)) {
            MessageDialog.build()
                .setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, _ ->
                    dialog.dismiss()
                    XXPermissions.with(activity)
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .interceptor(PermissionInterceptor())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                if (all) openGallery()
                            }
                        })
                    false
                })
                .setCancelButton("取消")
                .show()
        } else {
            openGallery()
        }
    }

    private fun openGallery() {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .isEnableCrop(true).isCompress(true)
            .hideBottomControls(false).selectionMode(1).imageEngine(
                GlideEngine.createGlideEngine()
            ).forResult(188)
    }
}
