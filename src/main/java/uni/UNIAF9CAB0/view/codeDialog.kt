/*
 * Shows a fixed-size, centred dialog with a QR code generated from the given url and a close icon
 * that dismisses it. The QR bitmap is built once in the init block, and the long-click handler on
 * the image reuses it. A long press saves the image to the album, asking for storage permission
 * first when it is not yet granted.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import com.ailiwean.core.helper.QRCodeEncoder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.click
import com.zensatra.base.ext.longClick
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.PermissionInterceptor

class codeDialog(context: Context, url: String, themeRes: Int = R.style.bottom_dialog_style) : Dialog(context, themeRes) {

    init {
        // 设置弹窗的宽度和高度
        window?.apply {
            // Clears the decor view's default padding so the 296×480 dp size set next applies to
            // the content rather than being shrunk by insets.
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                width = ConvertUtils.dp2px(296f)
                height = ConvertUtils.dp2px(480f)
            }
        }
        // Only the close icon dismisses the dialog; an outside touch does not.
        setCanceledOnTouchOutside(false)// 点击外部不关闭弹窗

        // 设置弹窗内容居中显示
        window?.let { w ->
            val attributes = w.attributes
            attributes.gravity = Gravity.CENTER
            w.attributes = attributes
        }
        val view=LayoutInflater.from(context).inflate(R.layout.code_dialog, null)
        val close: ImageView=view.findViewById(com.zbhlw.zyxsg.R.id.colce)
        val qrCode: ImageView=view.findViewById(R.id.img_code)
        // The encode, the image assignment and the long-click setup all run inside this block, so
        // the long-press handlers capture the same bitmap that is on screen.
        context.runOnUIThread {
            // 280 is the size passed to the encoder, the colour comes from R.color.bank, and the
            // mipmap icon is the logo.
            val bitmap = QRCodeEncoder.syncEncodeQRCode(url, 280, context.resources.getColor(R.color.bank),ImageUtils.getBitmap(R.mipmap.icon))

            qrCode.setImageBitmap(bitmap)
            // 长按二维码保存到相册，未授权时先询问
            qrCode.longClick {
                // When the permission is missing, a confirmation dialog comes first, and the
                // system request starts only after the user taps OK.
                if (!XXPermissions.isGranted(context,listOf(Permission.MANAGE_EXTERNAL_STORAGE))) {
                    MessageDialog.build()
                        .setTitle("是否存储图片？")
                        .setMessage("存储图片需要存储权限，是否打开？")
                        .setOkButton("确认") { dialog, _ ->
                            dialog.dismiss()
                            // The save happens only in onGranted, and onDenied does nothing, so a
                            // refusal ends silently.
                            XXPermissions.with(context)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .interceptor(PermissionInterceptor())
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        // Saves as JPEG at quality 100; the toast shows only when
                                        // a file is returned and exists, otherwise failure is
                                        // silent.
                                        val save2Album = ImageUtils.save2Album(bitmap, "招聘二维码", Bitmap.CompressFormat.JPEG, 100)
                                        if (save2Album != null && save2Album.exists()) {
                                            showToast("保存成功，请在相册中查看")

                                        }
                                    }

                                    override fun onDenied(
                                        permissions: MutableList<String>,
                                        never: Boolean
                                    ) {

                                    }

                                })
                            false
                        }
                        .setCancelButton("取消")
                        .show()
                } else {
                    // Permission already granted, so the save runs at once, with the same success
                    // check as above.
                    val save2Album = ImageUtils.save2Album(bitmap, "招聘二维码", Bitmap.CompressFormat.JPEG, 100)
                    if (save2Album != null && save2Album.exists()) {
                        showToast("保存成功，请在相册中查看")

                    }
                }
                true
            }
        }

        close.click {
            dismiss()
        }
        // Content is attached last, after the window size, gravity and listeners are configured.
        setContentView(view)
    }
}
