/*
 * Handles child-view clicks in the image grid of editSkillActivityCopy, backed by
 * outer.upImageList and drawn by outer.img_adapter. A tap on add_view sets outer.imageType to 2,
 * then either opens the PictureSelector gallery at once or, if camera or storage permission is
 * missing, asks through a MessageDialog before requesting them with XXPermissions. The gallery
 * allows up to 9 cropped, compressed images and returns them to the activity with request code
 * 188. A tap on img_del drops the tapped entry and rebuilds the list so it ends with one "" entry.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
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

class EditSkillActivityCopyInitListenerInlinedApplyLambda2(private val outer: editSkillActivityCopy) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id){
            R.id.add_view->{
                // Assigned before the permission check, so every route to the picker leaves
                // imageType at 2.
                outer.imageType = 2
                val ps= listOf(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                // Both permissions must be granted to skip the dialog; if either is missing, the
                // user is asked first.
                if (!XXPermissions.isGranted(outer, ps)) {
                    //弹出提示
                    MessageDialog.build()
                        .setTitle("是否上传图片？")
                        .setMessage("上传图片需要打开相机权限和存储权限，是否打开？")
                        .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                            baseDialog.dismiss()
                            //打开权限
                            XXPermissions.with(outer)
                                // 申请单个权限
                                .permission(Permission.CAMERA)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .interceptor(PermissionInterceptor())
                                .request(object : OnPermissionCallback {
                                    // Called after the permission request is granted; the gallery
                                    // is then opened with the same options as the direct branch.
                                    override fun onGranted(
                                        permissions: MutableList<String>,
                                        allGranted: Boolean
                                    ) {
                                        PictureSelector.create(outer).openGallery(PictureMimeType.ofImage()).apply {
                                            isEnableCrop(true)
                                            maxSelectNum(9)
                                            isCompress(true)
                                            selectionMode(PictureConfig.MULTIPLE)
                                            imageEngine(GlideEngine.createGlideEngine())
                                            // The selection is not returned here; forResult hands
                                            // it to outer with request code 188.
                                            forResult(188)
                                        }
                                    }

                                    // The dialog cannot be cancelled, so the user must tap its
                                    // button, which opens the settings page for the refused
                                    // permissions.
                                    override fun onDenied(
                                        permissions: MutableList<String>,
                                        doNotAskAgain: Boolean
                                    ) {
                                        //提示用户
                                        MessageDialog.build()
                                            .setTitle("相机权限和储存权限")
                                            .setMessage("如果将相机权限和储存权限，禁止后将无法使用像册图片跟拍照功能")
                                            .setCancelable(false)
                                            .setOkButton("去打开", OnDialogButtonClickListener<MessageDialog> { settingsDialog, settingsView ->
                                                //打开设置面板
                                                XXPermissions.startPermissionActivity(outer, permissions)
                                                return@OnDialogButtonClickListener false
                                            })
                                            .show()
                                    }
                                })
                            // false lets the confirm dialog close once the permission request has
                            // been started.
                            return@OnDialogButtonClickListener false
                        })
                        .setCancelButton("取消")
                        .show()
                }else{
                    //相机权限跟读写权限处于已授权状态,直接处理数据即可
                    PictureSelector.create(outer).openGallery(PictureMimeType.ofImage()).apply {
                        isEnableCrop(true)
                        maxSelectNum(9)
                        isCompress(true)
                        selectionMode(PictureConfig.MULTIPLE)
                        imageEngine(GlideEngine.createGlideEngine())
                        forResult(188)
                    }
                }
            }
            //删除事件
            uni.UNIAF9CAB0.R.id.img_del ->{
                // The adapter position maps straight onto upImageList.
                outer.upImageList.removeAt(position)
                // 设备加号
                if (outer.upImageList.size == 0){
                    // When the removed entry was the last one, only the "" entry is added back.
                    outer.upImageList.add("")
                }else{
                    // Example: ["a","b",""] with position 1 becomes ["a",""]; removing "" gives
                    // ["a"], and adding at index 1 gives ["a",""].
                    outer.upImageList.removeAll { it == "" }
                    outer.upImageList.add(outer.upImageList.size,"")
                }
                // 刷新数据
                outer.img_adapter.notifyDataSetChanged()
            }
        }
    }
}
