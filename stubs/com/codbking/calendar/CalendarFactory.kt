// 替身（stand-in）：codbking calendar 没有已发布的制品，此为按调用方写的最小实现
package com.codbking.calendar

import android.icu.util.ChineseCalendar
import java.util.Calendar

/** 一天的公历与农历信息（月份从 1 起，week 为 1 周日 … 7 周六） */
class CalendarDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val week: Int,
    val chinaMonth: String,
    val chinaDay: String
)

object CalendarFactory {

    private val MONTHS = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** 取公历某天及其农历月、日的中文名 */
    @JvmStatic
    fun getCalendarDate(y: Int, m: Int, d: Int): CalendarDate {
        val c = Calendar.getInstance()
        c.clear()
        c.set(y, m - 1, d, 12, 0)
        val lunar = ChineseCalendar(c.time)
        val lunarMonth = lunar.get(ChineseCalendar.MONTH)
        val leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        val lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH)
        return CalendarDate(
            y, m, d, c.get(Calendar.DAY_OF_WEEK),
            (if (leap) "闰" else "") + MONTHS[lunarMonth],
            dayName(lunarDay)
        )
    }

    private fun dayName(day: Int): String = when {
        day <= 10 -> "初" + DIGITS[day - 1]
        day < 20 -> "十" + DIGITS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + DIGITS[day - 21]
        else -> "三十"
    }
}
