/*
 * Handles child clicks in the bookkeeping screen's image grid. The add cell opens a multi-select
 * image picker, first asking for camera and storage permission when needed. The delete icon
 * removes an image from activity.upImageList. That list keeps an empty string as a placeholder
 * entry at its end, and img_adapter is refreshed after each change.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine
import com.zbhlw.zyxsg.R
import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class BookkeepingActivityInitListenerInlinedApplyLambda1(private val activity: bookkeepingActivity): OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.add_view -> {
                // Set to 2 before the permission check, so it holds on both the direct picker path
                // and the permission path.
                activity.imageType = 2
                // Both permissions must already be granted for the picker to open directly.
                if (XXPermissions.isGranted(
                        activity,
                        listOf(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
                    )
                ) {
                    // Allows up to 9 images, with cropping and compression. The picker's result
                    // returns to the activity under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .isEnableCrop(true)
                        .maxSelectNum(9)
                        .isCompress(true)
                        .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                } else {
                    // Without both permissions, the user is asked first, and only the confirm
                    // button goes on to the system request.
                    MessageDialog.build()
                        .setTitle("是否上传图片？")
                        .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                        .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { baseDialog, _ ->
                            baseDialog.dismiss()
                            // Requests both permissions together, with PermissionInterceptor in
                            // the request chain.
                            XXPermissions.with(activity)
                                .permission(Permission.CAMERA)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .interceptor(PermissionInterceptor())
                                .request(object : OnPermissionCallback {
                                    // Opens the same picker as the direct path above.
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        PictureSelector.create(activity)
                                            .openGallery(PictureMimeType.ofImage())
                                            .isEnableCrop(true)
                                            .maxSelectNum(9)
                                            .isCompress(true)
                                            .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .forResult(PictureConfig.CHOOSE_REQUEST)

                                    }

                                    // A non-cancellable dialog offers to open the settings page
                                    // for the permissions that were denied.
                                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                        MessageDialog.build()
                                            .setTitle("相机权限和储存权限")
                                            .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                            .setCancelable(false)
                                            .setOkButton("去打开", OnDialogButtonClickListener<MessageDialog> { _, _ ->
                                                XXPermissions.startPermissionActivity(activity, permissions)
                                                false
                                            })
                                            .show()

                                    }
                                })

                            false
                        })
                        .setCancelButton("取消")
                        .show()

                }
            }
            // This id comes from uni.UNIAF9CAB0.R, while add_view comes from the imported
            // com.zbhlw.zyxsg.R.
            uni.UNIAF9CAB0.R.id.img_del -> {
                // position indexes upImageList directly. For example, ["a",""] with position 0
                // becomes [""] of size 1, so the else branch clears it to [] and appends one "",
                // giving [""].
                activity.upImageList.removeAt(position)
                // An empty list gets its single placeholder back.
                if (activity.upImageList.size==0){
                    activity.upImageList.add("")
                }else{
                    // drop every empty placeholder, then append a single one at the end
                    activity.upImageList.removeAll { it == "" }
                    activity.upImageList.add(activity.upImageList.size,"")
                }
                // A full refresh is used because items can be both removed and appended.
                activity.img_adapter.notifyDataSetChanged()
            }
        }

    }
}
