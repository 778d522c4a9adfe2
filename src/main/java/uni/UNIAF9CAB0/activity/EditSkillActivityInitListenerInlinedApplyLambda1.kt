/*
 * Handles child-view clicks in the image grid of editSkillActivity. A click on the add view opens
 * the multi-image picker at once if camera and storage permissions are already granted. Otherwise
 * it first shows a confirm dialog whose OK button hands off to RequestPermissionClickListener. A
 * click on the delete view removes that image from upImageList, which keeps one empty string at
 * its end as a placeholder, then refreshes img_adapter.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine
import com.zbhlw.zyxsg.R

internal class EditSkillActivityInitListenerInlinedApplyLambda1(val activity: editSkillActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        if (id == R.id.add_view) {
            // Set before either branch, so the value is already in place whether the picker opens
            // now or only after the permission flow.
            activity.imageType = 2
            var _request = listOf(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            if (!XXPermissions.isGranted((activity as Context), _request)) {
                MessageDialog.build().setTitle("是否上传图片？").setMessage("上传图片需要打开相机权限和存储权限，是否打开？").setOkButton("确认", RequestPermissionClickListener(this)).setCancelButton("取消").show()
            } else {
                PictureSelector
                    .create((activity as Activity?))
                    .openGallery(PictureMimeType.ofImage()).isEnableCrop(true)
                    .maxSelectNum(9)
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        } else if (id == uni.UNIAF9CAB0.R.id.img_del) {
            // Example: deleting index 0 from ["a","b",""] gives ["b",""]; the cleanup below leaves
            // ["b"], and the placeholder makes it ["b",""] again. Deleting the only entry, the
            // placeholder, gives [], and the next branch restores [""].
            activity.upImageList.removeAt(position)
            if (activity.upImageList.size == 0) {
                activity.upImageList.add("")
            } else {
                // drop the empty placeholder entries, then put one back at the end
                activity.upImageList.removeAll { it == "" }
                activity.upImageList.add(activity.upImageList.size, "")
            }
            activity.img_adapter.notifyDataSetChanged()
        }
    }
}
