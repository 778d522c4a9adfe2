package uni.UNIAF9CAB0.utils

import android.content.Context

/**
 * 屏幕尺寸工具（广告位尺寸用，单位 dp）
 */
object UIUtils {

    /** 屏幕宽度（dp） */
    fun getScreenWidthDp(context: Context?): Float {
        val dm = (context ?: return 0f).resources.displayMetrics
        return dm.widthPixels / dm.density
    }

    /** 屏幕高度（dp） */
    fun getHeight(context: Context?): Float {
        val dm = (context ?: return 0f).resources.displayMetrics
        return dm.heightPixels / dm.density
    }
}
