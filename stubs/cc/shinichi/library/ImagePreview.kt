// 替身（stand-in）：BigImageViewer（cc.shinichi.library）未在 Maven Central 提供，此为按调用方写的最小实现
package cc.shinichi.library

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** 大图预览：用系统 ACTION_VIEW 打开当前下标的图片地址 */
class ImagePreview private constructor() {

    private var context: Context? = null
    private var index = 0
    private var imageList: List<String> = emptyList()

    fun setContext(context: Context): ImagePreview {
        this.context = context
        return this
    }

    fun setIndex(index: Int): ImagePreview {
        this.index = index
        return this
    }

    fun setImageList(imageList: List<String>): ImagePreview {
        this.imageList = imageList
        return this
    }

    fun start() {
        val ctx = context ?: return
        val url = imageList.getOrNull(index) ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 没有可打开图片的应用，忽略
        }
        context = null
    }

    companion object {
        private val instance = ImagePreview()

        @JvmStatic
        fun getInstance(): ImagePreview = instance
    }
}
