package uni.UNIAF9CAB0.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.view.upAppDialog

/**
 * 应用自更新：弹更新提示，确认后用系统下载器下载 apk，下载完成后拉起安装
 */
class MyUpdateUtil(private val context: Context) {
    private var downloadId = -1L

    /** 弹出更新提示框（type 为用户类型，决定配色） */
    fun start(
        apkUrl: String,
        version: String,
        content: String?,
        type: String,
        okText: String,
        cancelText: String,
        md5: String,
        isForce: Boolean
    ) {
        upAppDialog(context, apkUrl, version, content ?: "", type, util = this).show()
    }

    /** 开始下载 apk */
    fun start(apkUrl: String) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(apkUrl))
            .setTitle("应用更新")
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        downloadId = manager.enqueue(request)
        context.applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return
                ctx.unregisterReceiver(this)
                val uri = manager.getUriForDownloadedFile(downloadId)
                if (uri == null) {
                    showToast("下载失败")
                    return
                }
                val install = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                ctx.startActivity(install)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        showToast("开始下载新版本")
    }
}
