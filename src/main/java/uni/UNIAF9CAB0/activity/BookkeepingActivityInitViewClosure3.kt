/*
 * Builds the click action that lets a bookkeeping screen pick up to nine images, asking for camera
 * and storage permissions first when needed. When invoked, it checks both permissions and, if both
 * are already held, opens the cropping, compressing multi-select gallery straight away. Otherwise
 * it shows a confirm prompt; confirming starts an XXPermissions request, and a grant opens the
 * same gallery. A denial shows a non-cancelable dialog that leads to the permission settings
 * screen. The gallery is seeded with the adapter's current items and returns under request code
 * 188, which the activity's result handling must match.
 */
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

/**
 * Holds the activity so the adapter, dialogs and permission requests can use it after this object
 * is created.
 */
internal class BookkeepingActivityInitViewClosure3(private val activity: bookkeepingActivity) : () -> Unit {
    override fun invoke() {
        val permissions = listOf(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
        // Both permissions must be held to skip the prompt; one missing routes through the dialog
        // flow.
        if (!XXPermissions.isGranted(activity, permissions)) {
            MessageDialog.build()
                .setTitle("是否上传图片？")
                .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                    override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                        // The prompt is closed before the permission request starts.
                        baseDialog.dismiss()
                        // PermissionInterceptor is attached so the request goes through it before
                        // the callbacks below run.
                        XXPermissions.with(activity)
                            .permission(Permission.CAMERA)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage()) // 打开资源选择器
                                        .isEnableCrop(true) // 开启剪裁
                                        .maxSelectNum(9) // 最多9张
                                        .isCompress(true) // 压缩下
                                        .selectionMode(2) // 多选
                                        .imageEngine(GlideEngine.createGlideEngine()) // 设置图片加载器
                                        .selectionData(activity.adapter?.data) // 把之前选择的数据传进来
                                        .forResult(188) // intent带一个ID出去
                                }

                                // The never flag is not read, so the settings dialog appears on
                                // every denial.
                                override fun onDenied(permissions: List<String>, never: Boolean) {
                                    MessageDialog.build()
                                        .setTitle("相机权限和储存权限")
                                        .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                        .setCancelable(false)
                                        .setOkButton("去打开",object : OnDialogButtonClickListener<MessageDialog> {
                                            override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                                                // Here permissions is the callback's list of denied
                                                // permissions, not the list checked above.
                                                XXPermissions.startPermissionActivity(activity,permissions)
                                                return false
                                            }

                                        })
                                        .show()
                                }
                            })
                        return false
                    }
                })
                .setCancelButton("取消")
                .show()
        } else {
            // Same picker settings as the granted path; a change to one must be copied to the
            // other to keep both paths alike.
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()) // 打开资源选择器
                .isEnableCrop(true) // 开启剪裁
                .maxSelectNum(9) // 最多9张
                .isCompress(true) // 压缩下
                .selectionMode(2) // 多选
                .imageEngine(GlideEngine.createGlideEngine()) // 设置图片加载器
                .selectionData(activity.adapter?.data) // 把之前选择的数据传进来
                .forResult(188) // intent带一个ID给回调接口
        }
    }
}
