// 替身（stand-in）：DateTimePicker（loper7）未在 Maven Central 提供，此为按调用方写的最小实现
package com.loper7.date_time_picker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {

    /** 毫秒时间戳按格式转为文字 */
    @JvmStatic
    fun conversionTime(time: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
}
