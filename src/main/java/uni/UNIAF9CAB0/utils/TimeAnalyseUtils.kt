package uni.UNIAF9CAB0.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 倒计时时间解析
 */
object TimeAnalyseUtils {

    /** 距结束时间（yyyy-MM-dd HH:mm:ss）还剩多少秒，已过期或解析失败返回 0 */
    fun getEndTime(time: String?): Int {
        if (time.isNullOrEmpty()) return 0
        return try {
            val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)?.time ?: return 0
            val left = (end - System.currentTimeMillis()) / 1000
            if (left > 0) left.toInt() else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
