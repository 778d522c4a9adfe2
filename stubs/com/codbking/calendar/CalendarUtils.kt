// 替身（stand-in）：codbking calendar 没有已发布的制品，此为按调用方写的最小实现
package com.codbking.calendar

import java.util.Calendar

object CalendarUtils {

    /** 某天是星期几：1 为周日 … 7 为周六（月份 m 从 1 起） */
    @JvmStatic
    fun getDayOfWeek(y: Int, m: Int, day: Int): Int {
        val c = Calendar.getInstance()
        c.clear()
        c.set(y, m - 1, day)
        return c.get(Calendar.DAY_OF_WEEK)
    }

    /** 某月的天数（月份 m 从 1 起） */
    @JvmStatic
    fun getDayOfMaonth(y: Int, m: Int): Int {
        val c = Calendar.getInstance()
        c.clear()
        c.set(y, m - 1, 1)
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
